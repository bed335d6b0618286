/*
 * Walks the start screen's view tree depth first from the content root. It prints the text of each
 * visible TextView in layout order, Buttons included since they extend TextView.
 */
package com.ki.videostatus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches StartActivity under Robolectric, which stands in for Android, and prints what
 * its screen shows. Not one of the tests; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        System.out.println("Start screen:");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A view that is invisible or gone hides its whole subtree, so nothing beneath it is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Text views are treated as leaves; any other view that is not a group prints nothing.
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
