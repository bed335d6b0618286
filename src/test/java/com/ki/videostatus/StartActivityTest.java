/*
 * Taps each entry of the start screen and checks which activity it starts, using a fresh
 * StartActivity for each tap.
 */
package com.ki.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Robolectric launches nothing. getNextStartedActivity returns the intent the shadow recorded,
     * and the start screen must not be finishing afterwards.
     */
    private void assertTapStarts(int buttonId, Class<?> screen) {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        activity.findViewById(buttonId).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void videoStatusOpensTheVideoList() {
        assertTapStarts(R.id.ivVideoStatus, VideoListActivity.class);
    }

    @Test
    public void quotesOpensTheImageGrid() {
        assertTapStarts(R.id.ivQuotes, QuotesCreateActivity.class);
    }
}
