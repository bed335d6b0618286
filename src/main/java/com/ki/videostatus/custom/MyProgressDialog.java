/*
 * Keeps one progress dialog in a static field, so one place can open it with show and another can
 * close it later with dismiss without passing the dialog around.
 */
package com.ki.videostatus.custom;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog {
    private static ProgressDialog dialog;

    public static void show(Context context, String title, String message) {
        dialog = ProgressDialog.show(context, title, message);
    }

    /**
     * Closes the dialog that show opened; does nothing when none is open.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a second dismiss a no-op.
            dialog = null;
        }
    }
}
