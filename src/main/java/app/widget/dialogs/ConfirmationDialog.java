/*
 * The constructor builds and shows the dialog and keeps the AlertDialog in dialog, so callers can
 * dismiss it.
 */
package app.widget.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to confirm and shows itself: the positive button runs onConfirm, the negative one
 * only closes the dialog.
 */
public final class ConfirmationDialog {
    public final AlertDialog dialog;

    public ConfirmationDialog(Activity activity, String title, String message, z.l.b.a<?> onConfirm) {
        // Cancel has a null listener, so it only dismisses. The dialog stays cancelable, so back
        // or a tap outside also closes it without running onConfirm.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> onConfirm.c())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
