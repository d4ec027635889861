/*
 * Handles a path chosen in the VideoGallery file picker. It stores the path under
 * last_filepicker_path in the config's a_4 store, passes it to config F as well, runs onDone, and
 * then hands a FilePickerRefreshTask for the same path to c_2.a.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import app.cache.action.AppHelper;

public final class FilePickerPathCallback extends z.l.c.j implements z.l.b.l<String, z.f> {
    public final VideoGallery pathChooser;
    public final z.l.b.a<z.f> onDone;

    public FilePickerPathCallback(VideoGallery pathChooser, z.l.b.a<z.f> onDone) {
        super(1);
        this.pathChooser = pathChooser;
        this.onDone = onDone;
    }

    @Override // z.l.b.l
    public z.f b(String str) {
        String path = str;
        z.l.c.i.e(path, "it");
        c.b.a.f.b config = AppHelper.getConfig(this.pathChooser);
        z.l.c.i.e(path, "lastFilepickerPath");
        config.a_4.edit().putString("last_filepicker_path", path).apply();
        AppHelper.getConfig(this.pathChooser).F(path);
        this.onDone.c();
        c.b.a.f.c_2.a(new FilePickerRefreshTask(this.pathChooser, path));
        return z.f.a;
    }
}
