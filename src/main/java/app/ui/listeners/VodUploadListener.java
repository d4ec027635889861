/*
 * Runs the activity's follow-up tasks on the main looper 3000 ms after each upload callback.
 * Callbacks c and d store the activity's current path under "remote_video_url" in the given
 * preferences. Callback c also passes the saved auth and address to the uploader, or posts
 * UploadAuthMissingTask when either is null.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VodUploadListener extends c.e.a.a.b.a.a {
    public final String uploadAddress;
    public final ViewPagerActivity $activity;
    public final c.e.a.a.b.a.b $uploader;
    public final String uploadAuth;
    public final SharedPreferences $sp;

    public VodUploadListener(SharedPreferences sharedPreferences, ViewPagerActivity viewPagerActivity, String str, String str2, c.e.a.a.b.a.b uploader) {
        this.$sp = sharedPreferences;
        this.$activity = viewPagerActivity;
        this.uploadAuth = str;
        this.uploadAddress = str2;
        this.$uploader = uploader;
    }

    @Override // c.e.a.a.b.a.a
    public void a(c.e.a.a.b.a.i.c_2 info, String str, String str2) {
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(str, "code");
        Intrinsics.checkNotNullParameter(str2, "message");
        // The code and message are checked for null but not otherwise used, so every failure posts
        // the same UploadFailedTask.
        new Handler(Looper.getMainLooper()).postDelayed(new UploadFailedTask(this.$activity), 3000);
    }

    @Override // c.e.a.a.b.a.a
    public void b(c.e.a.a.b.a.i.c_2 info, long uploadedSize, long totalSize) {
        Intrinsics.checkNotNullParameter(info, "info");
        // The percentage is computed in float and truncated: 512 of 2048 bytes gives 0.25 * 100 =
        // 25. A total of 0 casts to 0 when nothing is uploaded (NaN) and to Integer.MAX_VALUE
        // otherwise (infinity). Each call posts its own delayed update.
        new Handler(Looper.getMainLooper()).postDelayed(new ProgressUpdater(this.$activity, (int) ((float) uploadedSize / totalSize * 100.0)), 3000);
    }

    @Override // c.e.a.a.b.a.a
    public void c(c.e.a.a.b.a.i.c_2 info) {
        Intrinsics.checkNotNullParameter(info, "uploadFileInfo");
        SharedPreferences sharedPreferences = this.$sp;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sp");
        ViewPagerActivity viewPagerActivity = this.$activity;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        int activityId = ViewPagerActivity.ACTIVITY_ID;
        // apply() saves asynchronously, and the write happens before the auth check, so the path
        // is stored whether or not the auth and address are present.
        editor.putString("remote_video_url", viewPagerActivity.getCurrentPath());
        editor.apply();
        String str = this.uploadAuth;
        if (str != null && this.uploadAddress != null) {
            // The uploader's a is called only when both the saved auth and the saved address are
            // non-null, with this same info.
            this.$uploader.a(info, str, this.uploadAddress);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new UploadAuthMissingTask(this.$activity), 3000);
        }
    }

    @Override // c.e.a.a.b.a.a
    public void d(c.e.a.a.b.a.i.c_2 info) {
        Intrinsics.checkNotNullParameter(info, "info");
        SharedPreferences sharedPreferences = this.$sp;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sp");
        ViewPagerActivity viewPagerActivity = this.$activity;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        int activityId = ViewPagerActivity.ACTIVITY_ID;
        // This is the same preference write as in c. Afterwards ViewPagerSuccessRunnable is posted
        // with the usual 3000 ms delay.
        editor.putString("remote_video_url", viewPagerActivity.getCurrentPath());
        editor.apply();
        new Handler(Looper.getMainLooper()).postDelayed(new ViewPagerSuccessRunnable(this.$activity), 3000);
    }

    @Override // c.e.a.a.b.a.a
    public void e() {
    }
}
