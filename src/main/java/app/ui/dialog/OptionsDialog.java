/*
 * The constructor builds and shows the dialog. It fills the four controls from the shared
 * preferences. Only the OK button writes them back, in one editor, and then calls the callback.
 * Cancel drops any edits and never runs the callback.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.cache.action.AppHelper;

import com.selbetor.colorphone.R;

import kotlin.jvm.functions.Function0;

/**
 * The slideshow's options (seconds per slide, videos, GIFs, random order); OK saves them and runs
 * the callback, which starts the slideshow.
 */
public final class OptionsDialog {
    public OptionsDialog(Activity activity, Function0<?> callback) {
        // Reads and writes the same SharedPreferences, so the dialog always opens with the last
        // saved values.
        SharedPreferences prefs = AppHelper.getConfig(activity).prefs;
        // Inflated with a null parent, because the AlertDialog supplies the container through
        // setView.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_slideshow, null);
        EditText interval = view.findViewById(R.id.slideshow_interval_value);
        CheckBox videos = view.findViewById(R.id.slideshow_include_videos);
        CheckBox gifs = view.findViewById(R.id.slideshow_include_gifs);
        CheckBox random = view.findViewById(R.id.slideshow_random_order);
        // These defaults match the ones used when saving: 5 seconds, with all three options off.
        interval.setText(String.valueOf(prefs.getInt("slideshow_interval", 5)));
        videos.setChecked(prefs.getBoolean("slideshow_include_videos", false));
        gifs.setChecked(prefs.getBoolean("slideshow_include_gifs", false));
        random.setChecked(prefs.getBoolean("slideshow_random_order", false));
        new AlertDialog.Builder(activity).setTitle(R.string.slideshow).setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String seconds = interval.getText().toString();
                    // An empty field saves 5, and a number below 1 is raised to 1. For example,
                    // "0" saves 1, "-3" saves 1 and "12" saves 12.
                    prefs.edit().putInt("slideshow_interval", seconds.isEmpty() ? 5 : Math.max(1, Integer.parseInt(seconds)))
                            .putBoolean("slideshow_include_videos", videos.isChecked())
                            .putBoolean("slideshow_include_gifs", gifs.isChecked())
                            .putBoolean("slideshow_random_order", random.isChecked()).apply();
                    // Runs after apply(), which updates the in-memory preferences at once, so the
                    // callback already reads the new values.
                    callback.invoke();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
