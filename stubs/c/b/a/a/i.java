package c.b.a.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selbetor.colorphone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.FilePickerClickListener;

/**
 * Stand-in for Simple Mobile Tools commons' FilePickerDialog (not served), as a folder picker,
 * under its shrunk name: g is the dialog's view, h_3 the activity, i_3 the folder shown; e() picks
 * it. The list shows ".." (when there is a parent) and the subfolders; a tap opens one. The
 * favourites (the default preferences' string set "favorites") show in their own list.
 */
public class i {
    public View g;
    public Activity h_3;
    public String i_3;
    private final Function1<? super String, ?> callback;
    private final AlertDialog dialog;
    private final List<String> names = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public i(Activity activity, String currentPath, Function1<? super String, ?> callback) {
        h_3 = activity;
        i_3 = new File(currentPath).isDirectory() ? currentPath : c.b.a.e.x_2.j(activity);
        this.callback = callback;
        g = LayoutInflater.from(activity).inflate(R.layout.commons_dialog_filepicker, null);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names);
        ListView list = g.findViewById(R.id.filepicker_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String name = names.get(position);
            open(name.equals("..") ? new File(i_3).getParent() : new File(i_3, name).getPath());
        });
        List<String> favorites = new ArrayList<>(PreferenceManager.getDefaultSharedPreferences(activity).getStringSet("favorites", new HashSet<>()));
        Collections.sort(favorites);
        ListView favoritesList = g.findViewById(R.id.filepicker_favorites_list);
        favoritesList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, favorites));
        favoritesList.setOnItemClickListener((parent, view, position, id) -> {
            open(favorites.get(position));
            c.b.a.e.b.j(g.findViewById(R.id.filepicker_favorites_holder));
            c.b.a.e.b.m(g.findViewById(R.id.filepicker_files_holder));
        });
        View showFavorites = g.findViewById(R.id.filepicker_fab_show_favorites);
        showFavorites.setVisibility(favorites.isEmpty() ? View.GONE : View.VISIBLE);
        showFavorites.setOnClickListener(new FilePickerClickListener(1, this));
        g.findViewById(R.id.filepicker_fab).setOnClickListener(new FilePickerClickListener(0, this));
        open(i_3);
        dialog = new AlertDialog.Builder(activity)
                .setView(g)
                .setPositiveButton(R.string.select_folder, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new FilePickerClickListener(2, this));
    }

    /** Picks the folder shown. */
    public void e() {
        callback.invoke(i_3);
        dialog.dismiss();
    }

    /** Shows a folder: its path and its subfolders. */
    void open(String path) {
        i_3 = path;
        ((TextView) g.findViewById(R.id.filepicker_path)).setText(path);
        names.clear();
        // This lists hidden folders too; the commons leaves them out unless it is asked to show
        // hidden items.
        File[] files = new File(path).listFiles(File::isDirectory);
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        if (new File(path).getParent() != null) {
            names.add(0, "..");
        }
        adapter.notifyDataSetChanged();
    }
}
