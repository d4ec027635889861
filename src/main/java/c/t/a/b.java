package c.t.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import app.common.CommonUtils;

public class b extends z_2 {
    public AssetManager c_4;
    public final Object b_4 = new Object();
    public final Context a;

    public b(Context context) {
        this.a = context;
    }

    @Override
    public boolean c(x_2 request) {
        Uri uri = request.d;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public z_2.a f(x_2 request, int policy) throws IOException {
        // The AssetManager is fetched once, under b_4, on first use.
        if (c_4 == null) {
            synchronized (b_4) {
                if (c_4 == null) {
                    c_4 = a.getAssets();
                }
            }
        }
        // Strip the "file:///android_asset/" prefix to get the asset path.
        b0.a0_2 source = CommonUtils.source(c_4.open(request.d.toString().substring(22)));
        // Assets are reported with DISK as their origin.
        return new z_2.a(source, u_2.d.DISK);
    }
}
