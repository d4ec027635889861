package c.b.a.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.selbetor.colorphone.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Simple Mobile Tools commons' CreateNewFolderDialog (not served), under its shrunk
 * name: asks for a name, creates path/name and hands the new folder's path to the callback. An
 * empty, existing or uncreatable name shows a toast and keeps the dialog open.
 */
public class e {
    public e(Activity activity, String path, Function1<? super String, Unit> callback) {
        EditText name = new EditText(activity);
        name.setHint(R.string.folder_name);
        name.setSingleLine(true);
        FrameLayout holder = new FrameLayout(activity);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        holder.setPadding(padding, padding / 2, padding, 0);
        holder.addView(name);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.new_folder)
                .setView(holder)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = name.getText().toString().trim();
            File folder = new File(path, text);
            // Every refusal here shows the same toast, invalid_name, and only "/" is barred in a
            // name; the commons shows empty_name and name_taken for those cases and rejects every
            // character its filename check bars.
            if (text.isEmpty() || text.contains("/") || folder.exists() || !folder.mkdirs()) {
                Toast.makeText(activity, R.string.invalid_name, Toast.LENGTH_SHORT).show();
                return;
            }
            callback.invoke(folder.getPath());
            dialog.dismiss();
        });
    }
}
