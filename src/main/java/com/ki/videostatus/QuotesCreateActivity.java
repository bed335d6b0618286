/*
 * Shows a two-column grid of images taken from the int array
 * loadintertialads.getInstance().templist, where the third cell (position 2) spans both columns
 * and holds a FrameLayout passed to refreshAd instead of an image. Tapping an image passes a
 * callback to displayInterstitial. That callback stores the tapped position in imgposition and
 * opens ListActivity with fixed extras. The span lookup and onBindViewHolder both single out
 * position 2, so the two must change together.
 */
package com.ki.videostatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class QuotesCreateActivity extends AppCompatActivity {
    ImageView ivBack;
    RecyclerView rvImageList;
    LinearLayout mAdView;
    GridLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_create);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rvImageList = findViewById(R.id.rvImageList);
        // Two columns per row. Without the span lookup below, the ad cell would take half a row
        // like any image.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only position 2 takes both spans. For example, positions 0 and 1 share the first
                // row, 2 fills the second row, and 3 and 4 share the third.
                if (position == 2) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rvImageList.setLayoutManager(gridLayoutManager);
        rvImageList.setHasFixedSize(true);
        // The adapter keeps the array it is given rather than a copy of its contents, so it shows
        // whatever templist holds at this moment.
        imgRecyclerAdapter adapter = new imgRecyclerAdapter(QuotesCreateActivity.this, loadintertialads.getInstance().templist);
        rvImageList.setAdapter(adapter);
        rvImageList.scrollToPosition(0);
    }

    public class imgRecyclerAdapter extends RecyclerView.Adapter<imgRecyclerAdapter.ReyclerViewHolder> {

        private LayoutInflater layoutInflater;
        /**
         * Each entry goes straight to Glide.load as an int, so each one is a drawable resource id.
         */
        private int[] items;
        private Context context;

        //Constuctor for initialization
        public imgRecyclerAdapter(Context context, int[] items) {
            this.layoutInflater = LayoutInflater.from(context);
            this.context = context;
            this.items = items;

        }

        //Inflating layout from XMl and returning the holder
        @Override
        public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.listitem_catimg, parent, false);
            return new ReyclerViewHolder(view);
        }

        //binding data to the inflated view
        @Override
        public void onBindViewHolder(ReyclerViewHolder holder, final int position) {

            // The ad cell replaces items[2] instead of being inserted before it, so that image is
            // never shown and the indexes of the other positions stay unshifted.
            if (position == 2) {
                holder.framelayout.setVisibility(View.VISIBLE);
                holder.cardMain.setVisibility(View.GONE);
                // The cast requires the adapter's context to be an Activity. Here it is always
                // QuotesCreateActivity.this.
                loadintertialads.getInstance().refreshAd((Activity) context, holder.framelayout);
            } else {
                holder.framelayout.setVisibility(View.GONE);
                holder.cardMain.setVisibility(View.VISIBLE);
                // With disk caching off and the memory cache skipped, every bind decodes the
                // resource again.
                Glide.with(context)
                        .load(items[position])
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgShape);
            }
            holder.imgShape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadintertialads.getInstance().displayInterstitial(QuotesCreateActivity.this, new loadintertialads.MyCallback() {
                        @Override
                        public void callbackCall() {
                            try {
                                // This stores the adapter position. It equals the index into
                                // items, because the ad cell replaces an entry rather than adding
                                // one.
                                loadintertialads.getInstance().imgposition = position;
                                Intent intent = new Intent(QuotesCreateActivity.this, ListActivity.class);
                                intent.putExtra("from", 2);
                                intent.putExtra("lang", "english");
                                // All of these extras are fixed and do not depend on which image
                                // was tapped.
                                intent.putExtra("title", "English Quotes");
                                intent.putExtra("quotes", "If you don’t like something, change it. If you can’t change it, change your attitude. Don’t complain.");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
        }

        //return total item from List
        @Override
        public int getItemCount() {
            // The count is exactly the array length because the ad cell takes the place of one
            // entry.
            return items.length;
        }


        /**
         * Looks up the three views once per inflated row so that binding does not repeat
         * findViewById.
         */
        class ReyclerViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgShape;
            FrameLayout framelayout;
            CardView cardMain;

            private ReyclerViewHolder(View itemView) {
                super(itemView);
                imgShape = itemView.findViewById(R.id.imgShape);
                framelayout = itemView.findViewById(R.id.framelayout);
                cardMain = itemView.findViewById(R.id.cardMain);

            }
        }
    }
}
