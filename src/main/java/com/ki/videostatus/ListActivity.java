/*
 * Shows a list of short quotes in English or Hindi and opens ViewActivity for the tapped row.
 * onCreate fills the English list and wraps it in CustomAdapterRules. It also wires two tab
 * buttons that reload the list in the other language, restyle the tabs and set a fresh adapter,
 * and an incoming "lang" extra of "hindi" switches to Hindi by simulating a tab tap. Each load
 * clears and refills the static al_sms, then copies its references into the instance list
 * al_sms_test that the adapter reads. Both lists keep an empty entry at index 2, which the adapter
 * draws as an ad container instead of a card.
 */
package com.ki.videostatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;

public class ListActivity extends AppCompatActivity {

    ListView lv_sms;
    RelativeLayout rl_back;
    TextView title;
    Button e_btn,h_btn;
    /**
     * Backing list for every adapter this activity creates; the object itself is never replaced,
     * only cleared and refilled from al_sms on each language load.
     */
    public ArrayList<Model> al_sms_test = new ArrayList<>();
    /**
     * Static, so one list is shared by every instance of this activity and outlives it; each
     * getEnglishMeg or getHindiMeg call clears it first, so it holds only the language loaded
     * last.
     */
    public static ArrayList<Model> al_sms = new ArrayList<>();
    /**
     * Sent to ViewActivity as the "lg" extra. It is "" until a tab is tapped or extras arrive,
     * then "english", "hindi" or whatever the "lang" extra held, which is null if the bundle lacks
     * that key.
     */
    String lang="";
    LinearLayout mAdView,lltab;

    RelativeLayout rl_pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);


        rl_pb = findViewById(R.id.rl_pb);
        rl_back = findViewById(R.id.rl_list_back);
        lv_sms = findViewById(R.id.lv_smslist);
        lltab = findViewById(R.id.Lltab);
        title = findViewById(R.id.tv1);
        e_btn = findViewById(R.id.e_btn);
        h_btn = findViewById(R.id.h_btn);

        // Fills the list before the first adapter is built, so the screen opens in English unless
        // the extras handled below switch it.
        getEnglishMeg();
        lv_sms.setAdapter(new CustomAdapterRules( ListActivity.this,al_sms_test));
        // English tab: marks itself active with the btntab background and white text, dims the
        // Hindi tab, reloads the English quotes and attaches a new adapter over the refilled list.
        e_btn.setOnClickListener(view -> {
            lang="english";

            e_btn.setBackgroundResource(R.drawable.btntab);
            h_btn.setBackgroundResource(R.drawable.btntaboff);
            e_btn.setTextColor(Color.WHITE);
            h_btn.setTextColor(Color.BLACK);
            getEnglishMeg();
            lv_sms.setAdapter(new CustomAdapterRules( ListActivity.this,al_sms_test));
        });
        // Mirror of the English tab for Hindi; it is also reached through performClick below when
        // the launching intent asks for Hindi.
        h_btn.setOnClickListener(view -> {
            lang="hindi";
            e_btn.setBackgroundResource(R.drawable.btntaboff);
            h_btn.setBackgroundResource(R.drawable.btntab);
            h_btn.setTextColor(Color.WHITE);
            e_btn.setTextColor(Color.BLACK);
            getHindiMeg();
            lv_sms.setAdapter(new CustomAdapterRules( ListActivity.this,al_sms_test));

        });
        // Read only after both listeners are attached, because performClick runs the Hindi handler
        // only if it is already set. With any extras the title becomes "Select Quotes"; a lang of
        // "hindi" reloads the Hindi list, while any other value keeps the English list but is
        // still stored in lang.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lang = bundle.getString("lang");
            title.setText("Select Quotes");
            if ("hindi".equals(lang)) h_btn.performClick();
        }
        // The back area behaves like the system back button.
        rl_back.setOnClickListener(view -> onBackPressed());


        // The position passed on is the raw row index. Row 2, the ad slot, opens nothing.
        lv_sms.setOnItemClickListener((adapterView, view, i, l) -> { if (i != 2) startActivity(new Intent(ListActivity.this,ViewActivity.class).putExtra("lg",lang).putExtra("pos",i)); });
    }

    /**
     * Rebuilds al_sms with 36 quotes in a fixed order, then copies them into al_sms_test.
     * ViewActivity receives only the tapped row index as "pos", so an entry's place in this list
     * is the number it is sent under.
     */
    public void getEnglishMeg()
    {
        al_sms.clear();
        Model model = new Model("In the end, it's not going to matter how many breaths you took, but how many moments took your breath away.");
        al_sms.add(model);

        model = new Model("When life gives you a hundred reasons to cry, show life that you have a thousand reasons to smile.");
        al_sms.add(model);

        // Placeholder that keeps index 2 free; its text is never drawn because getView shows the
        // ad frame at that position.
        model = new Model("");
        al_sms.add(model);

        model = new Model("When one door closes, another opens; but we often look so long and so regretfully upon the closed-door that we do not see the one that has opened for us.");
        al_sms.add(model);

        model = new Model("Life's not always fair. Sometimes you can get a splinter even sliding down a rainbow.");
        al_sms.add(model);

        model = new Model("Forgive, O Lord, my little jokes on Thee, And I'll forgive Thy great big one on me.");
        al_sms.add(model);

        model = new Model("I think I've discovered the secret of life - you just hang around until you get used to it.");
        al_sms.add(model);

        model = new Model("Life is a great big canvas, and you should throw all the paint on it you can.");
        al_sms.add(model);

        model = new Model("The cost of living is going up, and the chance of living is going down.");
        al_sms.add(model);

        model = new Model("Only a life lived for others is a life worthwhile.");
        al_sms.add(model);

        model = new Model("The only rule is don't be boring and dress cute wherever you go. Life is too short to blend in.");
        al_sms.add(model);

        model = new Model("Don't try to be what you're not. If you're nervous, be nervous. If you're shy, be shy. It's cute");
        al_sms.add(model);

        model = new Model("When I tell you I love you, I am not saying it out of habit, I am reminding you that you are my life.");
        al_sms.add(model);

        model = new Model("I don’t need paradise because I found you. I don’t need dreams because I already have you.");
        al_sms.add(model);

        model = new Model("Everywhere I look I am reminded of your love. You are my world.");
        al_sms.add(model);

        model = new Model("Love is not about how many days, weeks or months you’ve been together, it’s all about how much you love each other every day.");
        al_sms.add(model);

        model = new Model("You are my paradise and I would happily get stranded on you for a lifetime.");
        al_sms.add(model);

        model = new Model("I can’t stop thinking about you, today... tomorrow... always.");
        al_sms.add(model);

        model = new Model("When I look into your eyes I see the mirror of my soul.");
        al_sms.add(model);

        model = new Model("I am so totally, completely, overwhelmingly, eye-poppingly, life-changingly, spectacularly, passionately, deliciously in love with you.");
        al_sms.add(model);

        model = new Model("My angel, my life, my entire world, you’re the one that I want, the one that I need, let me be with you always, my love, my everything.");
        al_sms.add(model);

        model = new Model("Walk with me through life...and I’ll have everything I’ll need for the journey.");
        al_sms.add(model);

        model = new Model("I may not be your first date, kiss or love...but I want to be your last everything.");
        al_sms.add(model);

        model = new Model("The sun is up, the sky is blue, today is beautiful and so are you.");
        al_sms.add(model);

        model = new Model("If I had a flower for every time I thought of you, I could walk in my garden forever.");
        al_sms.add(model);

        model = new Model("Together with you is my favorite place to be.");
        al_sms.add(model);

        model = new Model("Im d Best Heart Surgeon in d Wrld!\n" +
                "coz I made a little place in Ur HEART widout cuting& spoilng blood!\n" +
                "Hope U'r glad 2 have a Lovely Killer like Me.");
        al_sms.add(model);

        model = new Model("True frnds r like upper n lower eyelieds.\n" +
                "They often meet bcoz they miss each other,\n" +
                "Bt when they meet they don't see d world around dat's frndship...");
        al_sms.add(model);

        model = new Model("Two sweet words difficult to say in life:\n" +
                "1. \"Hi\" for the FIRST time to unknown person.\n" +
                "&\n" +
                "2. \"Bye\" for the LAST time to loved ones.");
        al_sms.add(model);

        model = new Model("Cute Way TØ Express The LØve:\n" +
                "\"My Life did not begin with you..,\n" +
                "But I wish my Life should end with you...");
        al_sms.add(model);

        model = new Model("\"Nobody understands love,\" the writer admits. \"It seems to be Universal. Timeless. Yet, it's also very individual, filtered by our own lives and expectations.");
        al_sms.add(model);

        model = new Model("Expressing My heart - fter meeting you online, you are surely one of a kind dreaming of you every time");
        al_sms.add(model);

        model = new Model("Pure heart is the greatest tample in the world Dont believe the smiling face But believe the smiling heart they are rare in this world");
        al_sms.add(model);

        model = new Model("How can I even describe.\n" +
                "What it is you do to me.\n" +
                "You've taken over my senses.\n" +
                "I've lost touch with reality.");
        al_sms.add(model);

        model = new Model("Ek parwah hi batati hai ki khayal kitna hai..\n" +
                "Warna koi taraju nahi hota rishton me. ..");
        al_sms.add(model);


        model = new Model("Kagaz par to adalat chalti hai...\n" +
                "Humne to teri aakhon ka faisla manzoor kiya hai.");
        al_sms.add(model);

        // Clearing first means repeated loads, for example tapping the same tab twice, replace the
        // entries instead of stacking them; only references are copied, not Model objects.
        al_sms_test.clear();
        for(int i=0;i<al_sms.size();i++)
            al_sms_test.add(al_sms.get(i));
    }
    /**
     * Same pattern as getEnglishMeg with 26 Hindi quotes, again with the empty placeholder at
     * index 2 so the ad row and the skipped click line up.
     */
    public void getHindiMeg()
    {
        al_sms.clear();
        Model model = new Model("ज़िन्दगी में इंसान बस दो ही चीजों से हारता है, एक समय, जो कभी किसी के लिए नहीं रुकता, और दूसरा प्यार जो हर किसी के नसीब में नहीं होता");
        al_sms.add(model);

        model = new Model("किसी भी चीज को सुधरने के लिए ज़िन्दगी हमें हमेशा दूसरा मौका देती है, जिसे हम #Tomorrow कहते है");
        al_sms.add(model);

        model = new Model("");
        al_sms.add(model);

        model = new Model("नाम हमेशा उसी का होती है जो काम करता है, बेकार लोगो की ज़िन्दगी तो दूसरों की बुराइयां और खामियां ढूंढ़ने में ही खत्म हो जाता है");
        al_sms.add(model);

        model = new Model("बुरे लोगो के विचारो को कभी अपने मन में जगह मत दो, अपना दिमाग इस्तेमाल करो और अपने विचारो से उनके दिमाग में जगह बनाओ");
        al_sms.add(model);

        model = new Model("अपने दूर चले जाये तो कोई बात नहीं, पर जब अपने बेगानो जैसे हो जाए तो, अंदर तक तकलीफ देते है");
        al_sms.add(model);

        model = new Model("जब आपको मनचाही चीज मिल जाये तो, उसे छोड़ कर उससे भी अच्छी चीज को ढूंढ़ने में मत लगिए");
        al_sms.add(model);

        model = new Model("मकुछ सबक सीखना ही है तो वक़्त से सीखो, जो कभी अपने आप को बदलते नहीं थकता");
        al_sms.add(model);

        model = new Model("कसूर तो ज़ज़्बातो का है साहेब वार्ना प्यार तो सात फेरों के बाद भी नहीं होता");
        al_sms.add(model);

        model = new Model("ज़िन्दगी बितानी है तो कोई ऐसी बिताये, अगर कोई आपकी बुराई भी करे तो सामने वाले को विश्वास ही न हो");
        al_sms.add(model);

        model = new Model("हर गुजरता लम्हा एक मौका है अपनी ज़िन्दगी को और बेहतर बनाने का");
        al_sms.add(model);

        model = new Model("दिल के अरमान आंसूओं में बह गए…. हम इतने cute होकर भी तनहा रह गए");
        al_sms.add(model);

        model = new Model("लड़का तमीज़ वाला होना चाहिए बदतमीज़ तो मेरा दिल भी है");
        al_sms.add(model);

        model = new Model("मैं वो नायाब चीज हूँ , जो किसी को आँख उठा के देख लूँ तो उसे मेरी आँखों का नशा चढ़ जाए");
        al_sms.add(model);

        model = new Model("हम झुक जायेंगे तेरी नाराज़गी के सामने, पर तू भी गले लगाना अगर हम नाराज़ हो कभी");
        al_sms.add(model);



        model = new Model("ज़िन्दगी भर गुस्सा करने का हक़ है तुझे, ये मत भूलना नाराज़गी में कभी के बहुत प्यार करते है तुझे");
        al_sms.add(model);

        model = new Model("कुछ न माँगा था रब से तुझ से मिलने से पहले मगर, तेरे मिलने के बाद लगता है हर ख्वाइश पूरी हो गयी");
        al_sms.add(model);

        model = new Model("दबहुत प्यार आता है मुझे तुम पर, जब बिना मेरे कुछ कहे तुम मेरे दिल की बात समझ जाती हो");
        al_sms.add(model);

        model = new Model("आँखे तेरी कितनी हसीं, के इनका आषिक़ में हो गया हु, मुझ को बसा ले इनमे तू, मुझ को ये हर घडी मेरा दिल ये कहे, तुम ही हो उसकी आरजू");
        al_sms.add(model);

        model = new Model("मेरा स्टाइल, मेरा Attitude, मेरी दीवानगी तेरी औकात से बहार है, जिस दिन तू ये जान जाएगा उस दिन जान से जाएगा");
        al_sms.add(model);

        model = new Model("ज़िन्दगी की एक यही तमन्ना है , तुम मेरी सारे बातें मानो और मैं तुम्हारी एक भी नहीं");
        al_sms.add(model);

        model = new Model("उसने कहा महँगी पड़ेगी तुझे ये दुश्मनी ,मैंने भी कहा सस्ता तो मैं काज़ल भी नहीं लगाती ");
        al_sms.add(model);

        model = new Model("मेरी सोच और मेरी पहचान दोनों ही तेरी औकात से बाहर है ");
        al_sms.add(model);

        model = new Model("आज भी मैँ अकेली हूँ , नसीब ही ख़राब है ,….. मेरा नहीं, लड़को का …. आज तक कोई Impress ही नहीं कर पाया");
        al_sms.add(model);

        model = new Model("इतने भी प्यारे नही हो तुम, बस मेरी चाहत ने तुम्हे सर पर चढा रखा है");
        al_sms.add(model);

        model = new Model("मुझे भले ही लाखों देखते हों ,पर जिसे मैं देखूंगी वो करोड़ो में एक होगा");
        al_sms.add(model);

        al_sms_test.clear();
        for(int i=0;i<al_sms.size();i++)
            al_sms_test.add(al_sms.get(i));
    }
    /**
     * Sets the ListView's height to the sum of its rows' measured heights plus the dividers
     * between them, so every row fits without the list scrolling. Example: three rows measuring
     * 120 px each with a 2 px divider give 360 + 2 × 2 = 364 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there are no rows to measure, so the current height is left as it is.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // The spec carries the list's current width but in UNSPECIFIED mode, so each row may take
        // whatever width it asks for; heights below are measured unbounded as well.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passes the previous row back as convertView, so an adapter that recycles views
            // measures every row with one view object.
            view = listAdapter.getView(i, view, listView);
            // A view inflated without a parent, as this file's adapter does, may carry no layout
            // params. Setting them on the first row also covers the later rows whenever the same
            // view comes back through convertView.
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count − 1 of them.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    /**
     * Adapter that turns each Model into a card row showing its text, except position 2, which
     * becomes an ad container. It reads the list it is given directly rather than a copy, so
     * refilling that list changes what the next bind shows.
     */
    public class CustomAdapterRules extends BaseAdapter implements View.OnClickListener {

        /*********** Declare Used Variables *********/
        private Activity activity;
        private ArrayList<Model> data;
        private LayoutInflater inflater=null;
        public Resources res;
        Model state=null;
        Model tempValues=null;
        Context context;

        /*************  CustomAdapter Constructor *****************/
        public CustomAdapterRules(Activity activity, ArrayList<Model> data) {

            /********** Take passed values **********/
            this.activity = activity;
            context = activity;
            this.data=data;

            /***********  Layout inflater used to create the row views ***********/
            inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /******** Size of the passed list, at least one row ************/
        @Override
        public int getCount() {

            // An empty list still yields one row. getView then returns the inflated layout
            // unbound: data.get(0) throws into the ignored catch, and the size check there skips
            // all binding.
            if(data.size()<=0)
                return 1;
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself rather than the Model stored at it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /********* Create a holder Class to contain inflated xml file elements *********/
        public class ViewHolder{

            public TextView txt_msg;
            public TextView txt_title;
            public TextView txt_time_rules;
            public TextView txt_address;
            ImageView IMG;
            FrameLayout framelayout;
            CardView cardMain;
        }

        /****** Create each ListView row *****/
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View vi = convertView;
            ViewHolder holder;

            // Inflates only when the ListView has no recycled row to offer; otherwise the holder
            // kept in the view's tag gives back the cached child views without another lookup.
            if(convertView==null){

                /****** Inflate sms_listview.xml file for each row *******/
                vi = inflater.inflate(R.layout.sms_listview, null);

                /****** View Holder Object to contain sms_listview.xml file elements ******/

                holder = new ViewHolder();
                // The message text, the ad frame and the card are the views getView fills or
                // toggles on every bind.
                holder.txt_msg = vi.findViewById(R.id.tv_smstxt);
                holder.framelayout = vi.findViewById(R.id.framelayout);
                holder.cardMain = vi.findViewById(R.id.cardMain);
                /************  Set holder with LayoutInflater ************/
                vi.setTag(holder);
            }
            else
                holder=(ViewHolder)vi.getTag();

            /***** Get each Model object from Arraylist ********/
            try {
                state = data.get(position);
            } catch (Exception ignored) {
            }

            // Binding runs only when there is data, so the single placeholder row of an empty list
            // stays exactly as inflated.
            if(data.size()>0) {
                // the third row is an ad slot instead of a message
                if(position==2)
                {

                    // Ad row: the frame is shown and the card hidden, then the loadintertialads
                    // singleton's refreshAd is called with the activity and this frame each time
                    // the row is bound.
                    holder.framelayout.setVisibility(View.VISIBLE);
                    holder.cardMain.setVisibility(View.GONE);
                    loadintertialads.getInstance().refreshAd(ListActivity.this, holder.framelayout);

                }
                else
                {
                    // Both visibilities are reset here because a recycled view may last have
                    // served as the ad row; without this the card could stay hidden under a
                    // visible ad frame.
                    holder.framelayout.setVisibility(View.GONE);
                    holder.cardMain.setVisibility(View.VISIBLE);
                    tempValues=null;

                    // position is below data.size() on this path, since getCount returns the list
                    // size whenever the list is non-empty.
                    tempValues = data.get(position);

                    holder.txt_msg.setText(tempValues.getMsg());

                }
            }
            return vi;
        }

        @Override
        public void onClick(View v) {

            // Only writes a verbose log line under the CustomAdapter tag.
            Log.v("CustomAdapter", "=====Row button clicked=====");
        }
    }
}
