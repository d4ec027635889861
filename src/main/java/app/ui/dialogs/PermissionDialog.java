/*
 * The constructor builds and shows the dialog at once and keeps it in dialog, so the caller can
 * dismiss it later.
 */
package app.ui.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

/**
 * Explains a refused permission and shows itself: the "no" button runs noAction, the "yes" button
 * yesAction.
 */
public final class PermissionDialog {
    public final AlertDialog dialog;

    public PermissionDialog(Activity activity, String title, String details, String yesTitle, String noTitle,
                            Function0<?> noAction, Function0<?> yesAction) {
        // Not cancelable, so back or a tap outside cannot close it; the user can leave it only
        // through the two buttons, and each one runs its action.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(details)
                .setCancelable(false)
                .setPositiveButton(yesTitle, (d, which) -> yesAction.invoke())
                .setNegativeButton(noTitle, (d, which) -> noAction.invoke())
                .show();
    }
}
