/*
 * Region decoder for the subsampling image view. init opens the image at a Uri through the
 * ContentResolver, builds a BitmapRegionDecoder from it and returns the full image size.
 * decodeRegion then decodes rectangles at a requested sample size. init must run before
 * decodeRegion or recycle, because both use the decoder it stores. isReady reports whether that
 * decoder exists and has not been recycled.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;

import java.io.InputStream;

import z.l.c.i;

public final class RegionDecoder implements ImageRegionDecoder {
    /**
     * true selects ARGB_8888 output. false selects RGB_565, and only then can the sample size be
     * doubled.
     */
    public final boolean useArgb;
    /**
     * maxWidth and maxHeight form the box that the sampled region is compared against when
     * deciding whether to double the sample size.
     */
    public final int maxWidth;
    public final int maxHeight;
    /**
     * The extra downsampling applies only when this equals DisplayMetrics.DENSITY_DEFAULT, which
     * is 160.
     */
    public final int dpi;
    public BitmapRegionDecoder getRegionDecoder;
    /**
     * Private lock object, so only one decodeRegion call uses the shared decoder at a time.
     */
    public final Object getObject;

    public RegionDecoder(boolean useArgb, int maxWidth, int maxHeight, int dpi) {
        this.useArgb = useArgb;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.dpi = dpi;
        this.getObject = new Object();
    }

    @Override
    public Bitmap decodeRegion(Rect rect, int sampleSize) {
        i.e(rect, "rect");
        synchronized (this.getObject) {
            // Doubling needs RGB_565, density 160, a region and a max box of the same strict
            // orientation, and a sampled side above its limit. For example, rect 4000x2000,
            // sampleSize 2 and max 1920x1080: 4000/2 = 2000 > 1920, so inSampleSize becomes 4.
            // Square regions never double.
            int size = ((!this.useArgb) && (this.dpi == DisplayMetrics.DENSITY_DEFAULT) && (((rect.width() > rect.height()) && (this.maxWidth > this.maxHeight)) || ((rect.height() > rect.width()) && (this.maxHeight > this.maxWidth))) && (((rect.width() / sampleSize > this.maxWidth) || (rect.height() / sampleSize > this.maxHeight)))) ? sampleSize * 2 : sampleSize;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = size;
            options.inPreferredConfig = this.useArgb ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            BitmapRegionDecoder regionDecoder = this.getRegionDecoder;
            i.c(regionDecoder);
            Bitmap bitmap = regionDecoder.decodeRegion(rect, options);
            // A null bitmap is turned into a RuntimeException, so callers never receive null.
            if (bitmap != null) {
                return bitmap;
            }
            throw new RuntimeException("Region decoder returned null bitmap - image format may not be supported");
        }
    }

    @Override
    public Point init(Context context, Uri uri) {
        try {
            i.e(context, "context");
            i.e(uri, "uri");
            String uri2 = uri.toString();
            i.d(uri2, "uri.toString()");
            // The Uri text goes through z.r.e.x twice, first with "%" and "%25", then with "#" and
            // "%23". The result is parsed into the Uri that is actually opened.
            String escaped = z.r.e.x(z.r.e.x(uri2, "%", "%25", false, 4), "#", "%23", false, 4);
            Uri parse = Uri.parse(escaped);
            // The stream is closed as soon as newInstance returns. Later decodes rely only on the
            // decoder stored in the field.
            try (InputStream stream = context.getContentResolver().openInputStream(parse)) {
                this.getRegionDecoder = BitmapRegionDecoder.newInstance(stream, false);
            }
            BitmapRegionDecoder regionDecoder = this.getRegionDecoder;
            i.c(regionDecoder);
            // The returned Point carries the full image width and height, not a sampled size.
            int width = regionDecoder.getWidth();
            BitmapRegionDecoder regionDecoder2 = this.getRegionDecoder;
            i.c(regionDecoder2);
            return new Point(width, regionDecoder2.getHeight());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.davemorrissey.labs.subscaleview.ImageRegionDecoder
    public boolean isReady() {
        // Returns false both before init and after recycle.
        BitmapRegionDecoder regionDecoder = this.getRegionDecoder;
        if (regionDecoder != null) {
            i.c(regionDecoder);
            if (!regionDecoder.isRecycled()) {
                return true;
            }
        }
        return false;
    }

    @Override // com.davemorrissey.labs.subscaleview.ImageRegionDecoder
    public void recycle() {
        BitmapRegionDecoder regionDecoder = this.getRegionDecoder;
        i.c(regionDecoder);
        regionDecoder.recycle();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
