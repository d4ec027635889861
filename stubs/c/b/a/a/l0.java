package c.b.a.a;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.selbetor.colorphone.R;
import com.simplemobiletools.commons.views.PatternTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for Simple Mobile Tools commons' SecurityDialog (not served), under its shrunk name:
 * shows the pattern tab (the only tab here, whatever tab index is asked for). An accepted pattern
 * gives callback(hash, 0, true); Cancel or back gives callback("", 0, false).
 */
public class l0 {
    private final AlertDialog dialog;

    public l0(Activity activity, String requiredHash, int showTabIndex, Function3<? super String, ? super Integer, ? super Boolean, Unit> callback) {
        PatternTab tab = (PatternTab) LayoutInflater.from(activity).inflate(R.layout.commons_tab_pattern, null);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.security)
                .setView(tab)
                .setNegativeButton(android.R.string.cancel, (d, which) -> callback.invoke("", 0, false))
                .setOnCancelListener(d -> callback.invoke("", 0, false))
                .create();
        tab.setup(requiredHash, (hash, type) -> {
            callback.invoke(hash, type, true);
            dialog.dismiss();
        });
        dialog.show();
    }
}
