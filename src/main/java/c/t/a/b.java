/*
 * Picasso request handler for file URIs under android_asset: canHandleRequest matches the scheme
 * and first path segment, and load opens that asset through the context's AssetManager, which is
 * fetched once on first use. The asset comes back as an okio source marked as loaded from disk.
 */
package c.t.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import okio.Okio;

public class b extends RequestHandler {
    /**
     * Null until the first load, then assigned under the b_4 lock.
     */
    public AssetManager c_4;
    public final Object b_4 = new Object();
    public final Context a;

    public b(Context context) {
        this.a = context;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        Uri uri = request.uri;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public Result load(Request request, int policy) throws IOException {
        if (c_4 == null) {
            synchronized (b_4) {
                // The recheck skips a second getAssets call if another thread assigned the field
                // while this one waited for the lock.
                if (c_4 == null) {
                    c_4 = a.getAssets();
                }
            }
        }
        // Strip the "file:///android_asset/" prefix to get the asset path.
        okio.Source source = Okio.source(c_4.open(request.uri.toString().substring(22)));
        return new Result(source, Picasso.LoadedFrom.DISK);
    }
}
