/*
 * Chooses at most one path from z_2.p and stores it through config y and F, then sets the
 * was_otg_handled_2 flag that blocks later runs. It proceeds only when that flag is unset, x_2.J
 * and z_2.q both return true, and config l() is empty.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import app.cache.action.AppHelper;

import kotlin.text.StringsKt;

public final class VideoGalleryOtgCallback extends z.l.c.j implements z.l.b.a<z.f> {
    public final VideoGallery gallery;

    public VideoGalleryOtgCallback(VideoGallery gallery) {
        super(0);
        this.gallery = gallery;
    }

    @Override // z.l.b.a
    public z.f c() {
        String str;
        if (!AppHelper.getConfig(this.gallery).a_4.getBoolean("was_otg_handled_2", false) && c.b.a.e.x_2.J(this.gallery, 2) && c.b.a.e.z_2.q(this.gallery) && AppHelper.getConfig(this.gallery).l().length() == 0) {
            String[] paths = c.b.a.e.z_2.p(this.gallery);
            int length = paths.length;
            int i = 0;
            // Find the first path that matches neither of the two known storage roots.
            while (true) {
                if (i >= length) {
                    str = null;
                    break;
                }
                str = paths[i];
                // Example: if x_2.j returned /a, both /a and /a/ trim to /a and are skipped.
                if (!z.l.c.i.a(StringsKt.trimEnd(str, '/'), c.b.a.e.x_2.j(this.gallery)) && !z.l.c.i.a(StringsKt.trimEnd(str, '/'), c.b.a.e.x_2.A(this.gallery))) {
                    break;
                }
                i++;
            }
            // If every path matches one of the two values, nothing is written and the flag stays
            // unset, so a later call checks again.
            if (str != null) {
                AppHelper.getConfig(this.gallery).a_4.edit().putBoolean("was_otg_handled_2", true).apply();
                // The stored path has its trailing slashes removed, matching the form used in the
                // comparison.
                String otgPath = StringsKt.trimEnd(str, '/');
                AppHelper.getConfig(this.gallery).y(otgPath);
                AppHelper.getConfig(this.gallery).F(otgPath);
            }
        }
        return z.f.a;
    }
}
