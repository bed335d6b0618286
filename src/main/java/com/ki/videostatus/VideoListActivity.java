/*
 * Lists videos fetched through Retrofit and keeps them in the static arrayVideo and as JSON in
 * SharedPref under "ARRAY". onCreate restores that saved JSON when the static list is empty. If
 * the list is still empty, it shows a progress dialog and fetches, or alerts when offline. If the
 * list has entries, it shows them at once and refreshes in the background. getvdo rebuilds the
 * list from the response's "Record" array, inserts a blank model at index 1 as an ad slot, saves
 * the list and installs a new adapter. Taps on rows share the listCount counter in
 * loadintertialads to decide when to show an interstitial.
 */
package com.ki.videostatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ki.videostatus.Rest.ApiClient;
import com.ki.videostatus.Rest.ApiInterface;
import com.ki.videostatus.custom.MyProgressDialog;
import com.ki.videostatus.custom.SharedPref;
import com.ki.videostatus.custom.loadads;
import com.ki.videostatus.custom.model;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListActivity extends AppCompatActivity {
    @BindView(R.id.rvVideoList)
    RecyclerView rvVideoList;
    RecyclerAdapter recyclerAdapter;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    LinearLayout mAdView;
    /**
     * Static, so the list outlives this activity and is shared by every instance in the process.
     * The list adapter reads it through its own reference; getvdo replaces it only once a response
     * has been read in full.
     */
    public static ArrayList<model> arrayVideo = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The saved JSON is read only when the static list is empty, in practice the first time
        // this screen opens in a process. Gson returns null for empty input, which the next check
        // replaces with an empty list.
        if (arrayVideo.size() == 0) {
            String json = SharedPref.getString(VideoListActivity.this, "ARRAY", "");
            Type type = new TypeToken<ArrayList<model>>() {
            }.getType();
            arrayVideo = new Gson().fromJson(json, type);
            if (arrayVideo == null) {
                arrayVideo = new ArrayList<>();
            }
        }
        rvVideoList.setHasFixedSize(true);
        rvVideoList.setLayoutManager(new LinearLayoutManager(VideoListActivity.this));
        if (arrayVideo == null || arrayVideo.size() == 0) {
            if (!loadads.hasActiveInternetConnection(VideoListActivity.this)) {
                loadads.getInstance().alert(VideoListActivity.this);
            } else {
                // The dialog is shown only when nothing is cached. Both callbacks dismiss it on
                // every outcome.
                MyProgressDialog.show(VideoListActivity.this, "Loading...", "Please wait");
                getvdo();
            }
        } else {
            recyclerAdapter = new RecyclerAdapter(arrayVideo, VideoListActivity.this);
            rvVideoList.setAdapter(recyclerAdapter);
            // The cached list stays on screen while this refresh runs, and a successful response
            // replaces the adapter.
            getvdo();
        }
    }


    public void getvdo() {
        final Date now = Calendar.getInstance().getTime();
        // Day, month and year as eight digits, so the key and token below change each day
        // according to the device's clock.
        SimpleDateFormat simpleDateFormatt = new SimpleDateFormat("ddMMyyyy");
        String auth_key = "videostatus" + simpleDateFormatt.format(now) + "b";  //api key
        String auth_token = "secret" + simpleDateFormatt.format(now) + "b";  //api token

        String header = auth_key + ":" + auth_token;
        // NO_WRAP keeps the Base64 text free of line breaks, which would otherwise corrupt the
        // header value.
        String authorization = "Basic " + Base64.encodeToString(header.getBytes(), Base64.NO_WRAP);
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call call = api.getVdo(authorization, "YOUR_API_KEY", "YOUR_USERNAME", "YOUR_USER_ID", "cute");
        // Retrofit on Android runs these callbacks on the main thread, so they can touch views and
        // show toasts directly.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                MyProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        ArrayList<model> records = new ArrayList<>();
                        // The body is turned back into JSON text with Gson and read with org.json.
                        // getJSONArray throws if "Record" is missing, and the catch below turns
                        // that into a toast.
                        String resdata = new Gson().toJson(response.body());
                        JSONObject job = new JSONObject(resdata);
                        JSONArray array = job.getJSONArray("Record");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            model vdomodel = new model();
                            // getString throws on any missing key, which abandons the whole
                            // response. arrayVideo stays unchanged because it is assigned only
                            // after the loop.
                            vdomodel.setTitle(obj.getString("videoname"));
                            vdomodel.setUrl(obj.getString("videourl"));
                            vdomodel.setImage(obj.getString("imageurl"));
                            vdomodel.setIscurrentclick(false);
                            records.add(vdomodel);
                            // A blank entry follows the first record, so index 1 is the ad slot.
                            // For example, records A, B, C become [A, blank, B, C] and a single
                            // record becomes [A, blank]. An empty "Record" array produces no slot
                            // at all.
                            if (i == 0) {
                                records.add(new model());
                            }
                        }
                        // The new list replaces the old one only after every record has been read.
                        arrayVideo = records;
                        String json = new Gson().toJson(arrayVideo);
                        // Saving the list lets the next process start restore it without waiting
                        // for the network.
                        SharedPref.setString(VideoListActivity.this, "ARRAY", json);
                        // A new adapter is built instead of notifying the old one, because the old
                        // adapter still holds the previous list.
                        recyclerAdapter = new RecyclerAdapter(arrayVideo, VideoListActivity.this);
                        rvVideoList.setAdapter(recyclerAdapter);
                    } catch (Exception e) {
                        Toast.makeText(VideoListActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(VideoListActivity.this, response.code() + " " + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                MyProgressDialog.dismiss();
                Toast.makeText(VideoListActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Holds whatever list it is given. A later reassignment of arrayVideo does not reach an
     * existing adapter.
     */
    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {

        ArrayList<model> list;
        Context context;

        public RecyclerAdapter(ArrayList<model> offerList, Context context) {
            this.context = context;
            this.list = offerList;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv, tv_cat;
            LinearLayout ll_base;
            ImageView img;
            FrameLayout framelayout;
            CardView cardMain;

            public MyViewHolder(View v) {
                super(v);
                tv = v.findViewById(R.id.tvName);
                tv_cat = v.findViewById(R.id.tv_cat);
                ll_base = v.findViewById(R.id.ll_base);
                img = v.findViewById(R.id.img);
                framelayout = v.findViewById(R.id.framelayout);
                cardMain = v.findViewById(R.id.cardMain);
            }
        }

        @Override
        public RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.list_video, parent, false);
            return new RecyclerAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter.MyViewHolder holder, final int position) {

            final model dt = list.get(position);
            // Position 1 is the ad slot that getvdo inserts. The blank model fetched for it is
            // ignored.
            if (position == 1) {
                holder.framelayout.setVisibility(View.VISIBLE);
                holder.cardMain.setVisibility(View.GONE);
                // The cast requires the context to be an Activity. Here it is always
                // VideoListActivity.this.
                loadintertialads.getInstance().refreshAd((Activity) context, holder.framelayout);
            } else {
                holder.framelayout.setVisibility(View.GONE);
                holder.cardMain.setVisibility(View.VISIBLE);
                holder.tv.setText(dt.getTitle());
                holder.tv_cat.setText(context.getString(R.string.app_name));
                Glide.with(context)
                        .load(dt.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img);
                holder.ll_base.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // From 0, the next video is opened through displayInterstitial's callback,
                        // which raises the count to 1. Later taps raise it to 2 and then to 3,
                        // which wraps to 0. So taps go interstitial, direct, direct, interstitial
                        // again, provided the callback runs.
                        if (loadintertialads.getInstance().listCount == 0) {
                            loadintertialads.getInstance().displayInterstitial(VideoListActivity.this, new loadintertialads.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    loadintertialads.getInstance().listCount++;
                                    Intent intent = new Intent(VideoListActivity.this, VideoPlayActivity.class);
                                    // The adapter position counts the blank slot, so it matches an
                                    // index into arrayVideo while this adapter's list is that same
                                    // list.
                                    intent.putExtra("position", position);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            loadintertialads.getInstance().listCount++;
                            if (loadintertialads.getInstance().listCount == 3) {
                                loadintertialads.getInstance().listCount = 0;
                            }
                            Intent intent = new Intent(VideoListActivity.this, VideoPlayActivity.class);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // The count includes the blank ad entry.
            return list.size();
        }
    }
}
