/*
 * Places a phone call to the digits held by the DialpadFragment's ScrollStateHelper. Nothing
 * happens when the helper, its digits LiveData or the current value is null.
 */
package app.dialer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.tools.common.ext.ActivityUtils;

import app.media.SystemUtilsKt;
import app.model.ScrollStateHelper;
import z.l.c.i;

public final class CallClickListener implements View.OnClickListener {
    public final DialpadFragment fragment;

    public CallClickListener(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LiveData liveData;
        DialpadFragment fragment = this.fragment;
        DialpadFragment instance = DialpadFragment.INSTANCE;
        i.e(fragment, "this$0");
        ScrollStateHelper scrollStateHelper = fragment.scrollStateHelper;
        if (scrollStateHelper == null) {
            liveData = null;
        } else {
            liveData = scrollStateHelper.digits;
        }
        if (liveData != null) {
            String str = (String) liveData.getValue();
            if (str != null) {
                // Without CALL_PHONE the listener only asks for the call permissions and returns,
                // so the user has to click again after granting them.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    SystemUtilsKt systemUtilsKt = SystemUtilsKt.INSTANCE;
                    FragmentActivity activity = fragment.requireActivity();
                    i.d(activity, "requireActivity()");
                    SystemUtilsKt.requestPermissions(activity, SystemUtilsKt.CALL_PERMISSIONS);
                    return;
                }
                // The call goes through TelecomManager with an empty extras Bundle and a tel Uri
                // built from the raw digits. For example, "5551234" becomes tel:5551234.
                Bundle bundle = new Bundle();
                FragmentActivity activity2 = fragment.getActivity();
                // getActivity returns null once the fragment is detached from its activity, and
                // the call is then skipped silently.
                if (activity2 != null) {
                    TelecomManager telecomManager = ActivityUtils.getTelecomManager(activity2);
                    Uri parse = Uri.fromParts("tel", str, null);
                    telecomManager.placeCall(parse, bundle);
                }
            }
        }
    }
}
