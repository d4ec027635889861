/*
 * Handles the response to an upload-authorization request. On success it reads the upload auth and
 * address from the body, builds an upload client, and hands it a VodUploadListener holding those
 * values, fixed settings and the video path before calling j. A failed response carrying an
 * x-auth-token header shows a long network_busy Snackbar instead.
 */
package app.ui.listeners;

import android.content.SharedPreferences;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.remote.VodUploadAuthResponse;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;
import com.simplemobiletools.commons.views.MyViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Response;

public final class VodUploadAuthHandler extends Lambda<Unit> implements Function1<Response, Unit> {
    public final ViewPagerActivity activity;
    public final SharedPreferences sp;
    public final String videoPath;

    public VodUploadAuthHandler(ViewPagerActivity viewPagerActivity, String str, SharedPreferences sharedPreferences) {
        super(1);
        this.activity = viewPagerActivity;
        this.videoPath = str;
        this.sp = sharedPreferences;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Response response) {
        Response response2 = response;
        Intrinsics.checkNotNullParameter(response2, "it");
        if (response2.isSuccessful()) {
            VodUploadAuthResponse vodUploadAuthResponse = (VodUploadAuthResponse) response2.body();
            // Each value is null when the body or its field is missing. Both are passed on as they
            // are, and VodUploadListener checks them for null later.
            String uploadAuth = vodUploadAuthResponse != null ? vodUploadAuthResponse.getUploadAuth() : null;
            VodUploadAuthResponse vodUploadAuthResponse2 = (VodUploadAuthResponse) response2.body();
            String uploadAddress = vodUploadAuthResponse2 != null ? vodUploadAuthResponse2.getUploadAddress() : null;
            c.e.a.a.b.a.e uploadClient = new c.e.a.a.b.a.e(this.activity.getApplicationContext());
            // The listener receives the same client it is registered on, so its own callbacks can
            // call back into that client.
            VodUploadListener vodUploadListener = new VodUploadListener(this.sp, this.activity, uploadAuth, uploadAddress, uploadClient);
            uploadClient.c(vodUploadListener);
            uploadClient.i("cn-shanghai");
            uploadClient.h(true);
            uploadClient.b(this.videoPath, "来电视频", "456", "789");
            uploadClient.j();
        } else if (!response2.raw().headers().values("x-auth-token").isEmpty()) {
            Snackbar.make((MyViewPager) this.activity.findViewById(R.id.view_pager), R.string.network_busy, Snackbar.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
