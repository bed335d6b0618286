/*
 * Checks the quote flow: the image grid with its ad cell, the English and Hindi lists with their
 * tab styles, the tap that opens ViewActivity, and the list-height helper. The screens share
 * statics such as imgposition and al_sms. A test that reads them sets or refreshes them itself
 * before opening the screen that uses them.
 */
package com.ki.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    /**
     * Opens ListActivity with the extras the grid passes, from 2 and lang english, and runs it
     * through create, start and resume.
     */
    private static ListActivity openList() {
        Intent intent = new Intent().putExtra("from", 2).putExtra("lang", "english");
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
    }

    /**
     * getCreatedFromResId names the drawable resource the background came from, so the check tells
     * the on look (btntab) from the off look (btntaboff).
     */
    private static void assertTab(Button tab, int background, int textColor) {
        assertEquals(background, shadowOf(tab.getBackground()).getCreatedFromResId());
        assertEquals(textColor, tab.getCurrentTextColor());
    }

    /**
     * An ad row shows the framelayout holding refreshAd's "Ad" text and hides the normal card.
     */
    private static void assertAd(View row) {
        FrameLayout frame = row.findViewById(R.id.framelayout);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.cardMain).getVisibility());
        assertEquals("Ad", ((TextView) frame.getChildAt(0)).getText().toString());
    }

    /**
     * RecyclerView binds rows only during layout. The grid is therefore measured and laid out at
     * 480 by 4000 pixels, tall enough for every cell, before a holder is looked up; a position
     * never laid out would give a null holder.
     */
    private static View cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gridShowsTheImagesAroundTheAdAndOpensTheQuoteList() throws Exception {
        QuotesCreateActivity activity = Robolectric.setupActivity(QuotesCreateActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rvImageList);
        int[] images = loadintertialads.getInstance().templist;
        // The grid has one cell per templist entry, the ad cell included.
        assertEquals(images.length, grid.getAdapter().getItemCount());
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        for (int position = 0; position < images.length; position++) {
            View cell = cell(grid, position);
            // Position 2 is the ad cell and spans two columns; every image cell spans one.
            assertEquals(position == 2 ? 2 : 1, layout.getSpanSizeLookup().getSpanSize(position));
            if (position == 2) {
                assertAd(cell);
            } else {
                assertEquals(View.VISIBLE, cell.findViewById(R.id.cardMain).getVisibility());
                ImageView image = cell.findViewById(R.id.imgShape);
                // The drawable may be set some time after binding. This waits up to 300 rounds of
                // 10 ms, running posted main-looper work each round, before asserting.
                for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                assertNotNull(image.getDrawable());
            }
        }

        // Tapping the image at position 4 starts ListActivity with the English extras, a title and
        // the quotes. It also leaves 4 in imgposition, the index ViewActivity later uses.
        cell(grid, 4).findViewById(R.id.imgShape).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("from", 0));
        assertEquals("english", started.getStringExtra("lang"));
        assertEquals("English Quotes", started.getStringExtra("title"));
        assertTrue(started.hasExtra("quotes"));
        assertEquals(4, loadintertialads.getInstance().imgposition);
    }

    @Test
    public void quoteListSwitchesBetweenEnglishAndHindi() {
        ListActivity activity = openList();
        ListView list = activity.findViewById(R.id.lv_smslist);
        Button english = activity.findViewById(R.id.e_btn);
        Button hindi = activity.findViewById(R.id.h_btn);
        assertEquals("Select Quotes", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
        // The English list has 36 rows, the ad row included, and its row at position 2 is the ad.
        assertEquals(36, list.getAdapter().getCount());
        assertAd(list.getAdapter().getView(2, null, list));

        hindi.performClick();
        // Switching to Hindi swaps in a 26-row list. al_sms then holds the quotes shown, so row
        // 0's text equals al_sms.get(0).
        assertEquals(26, list.getAdapter().getCount());
        assertEquals(ListActivity.al_sms.get(0).getMsg(), ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_smstxt)).getText().toString());
        // The chosen tab gets btntab with white text, and the other gets btntaboff with black.
        assertTab(hindi, R.drawable.btntab, Color.WHITE);
        assertTab(english, R.drawable.btntaboff, Color.BLACK);

        english.performClick();
        assertEquals(36, list.getAdapter().getCount());
        assertTab(english, R.drawable.btntab, Color.WHITE);
        assertTab(hindi, R.drawable.btntaboff, Color.BLACK);

        // The back control finishes the activity.
        activity.findViewById(R.id.rl_list_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappedQuoteShowsOnTheTappedImage() {
        // Set directly, as the grid tap would set it, so this test does not depend on the grid
        // test running first.
        loadintertialads.getInstance().imgposition = 4;
        ListActivity activity = openList();
        activity.findViewById(R.id.h_btn).performClick();
        ListView list = activity.findViewById(R.id.lv_smslist);
        // performItemClick with a null view fires the list's item-click listener for position 5.
        // The started intent carries the language as "lg" and the position as "pos".
        list.performItemClick(null, 5, 5);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("hindi", started.getStringExtra("lg"));
        assertEquals(5, started.getIntExtra("pos", -1));

        // The captured intent is fed to ViewActivity, which reads the same statics. Its quote is
        // therefore al_sms' sixth entry and its image templist[4].
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, started).setup().get();
        assertEquals(ListActivity.al_sms.get(5).getMsg(), ((TextView) view.findViewById(R.id.tvQuote)).getText().toString());
        ImageView image = view.findViewById(R.id.ivImage);
        assertEquals(loadintertialads.getInstance().templist[4], shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void hindiExtraOpensTheHindiList() {
        Intent intent = new Intent().putExtra("lang", "hindi");
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_smslist);
        assertEquals(26, list.getAdapter().getCount());
        assertTab(activity.findViewById(R.id.h_btn), R.drawable.btntab, Color.WHITE);
        list.performItemClick(null, 3, 3);
        assertEquals("hindi", shadowOf(activity).getNextStartedActivity().getStringExtra("lg"));
    }

    @Test
    public void listHeightAndEmptyAdapter() {
        ListActivity activity = openList();
        ListView list = new ListView(activity);
        list.setLayoutParams(new ViewGroup.LayoutParams(100, 10));
        // With no adapter, the helper leaves the height at its 10 pixels.
        ListActivity.setListViewHeightBasedOnChildren(list);
        assertEquals(10, list.getLayoutParams().height);

        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<String>(activity, 0, new String[]{"a", "b", "c"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(activity);
                row.setMinimumHeight(100);
                return row;
            }
        });
        ListActivity.setListViewHeightBasedOnChildren(list);
        // Three 100-pixel rows plus two 2-pixel dividers between them give 300 + 4 = 304.
        assertEquals(304, list.getLayoutParams().height);

        // CustomAdapterRules is an inner class, so it is built through an activity instance.
        ListActivity.CustomAdapterRules empty = activity.new CustomAdapterRules(activity, new ArrayList<>());
        // An empty list still reports one row, and that row's text is empty.
        assertEquals(1, empty.getCount());
        View row = empty.getView(0, null, list);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_smstxt)).getText().toString());
    }
}
