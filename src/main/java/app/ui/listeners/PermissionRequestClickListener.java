/*
 * Dialog button handler that asks the system for one runtime permission on behalf of
 * ResultActivity. The permission name and request code are fixed at construction. The button index
 * passed to onClick is ignored, so any button wired to this listener starts the request.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.selbetor.colorphone.ui.activity.ResultActivity;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final ResultActivity activity;
    public final String permission;
    public final int requestCode;

    public PermissionRequestClickListener(ResultActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ResultActivity this$0 = activity;
        String permission = this.permission;
        int requestCode = this.requestCode;
        int i2 = ResultActivity.defaultValue;
        z.l.c.i.e(this$0, "this$0");
        z.l.c.i.e(permission, "$permission");
        // The outcome arrives later in the activity's onRequestPermissionsResult, tagged with this
        // requestCode.
        ActivityCompat.requestPermissions(this$0, new String[]{permission}, requestCode);
    }
}
