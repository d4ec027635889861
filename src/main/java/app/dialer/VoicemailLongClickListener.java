/*
 * On a long press, starts a CALL intent for voicemail:1 when the DialpadFragment has voicemail.
 * The press counts as consumed only if startActivity returned without a SecurityException.
 */
package app.dialer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;
import timber.log.Timber;
import z.l.c.i;

public final class VoicemailLongClickListener implements View.OnLongClickListener {
    public final DialpadFragment fragment;

    public VoicemailLongClickListener(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        DialpadFragment fragment = this.fragment;
        DialpadFragment instance = DialpadFragment.INSTANCE;
        i.e(fragment, "this$0");
        boolean started = false;
        // With hasVoicemail false, the listener returns false and no intent is sent.
        if (fragment.hasVoicemail) {
            Context requireContext = fragment.requireContext();
            i.d(requireContext, "requireContext()");
            i.e(requireContext, "context");
            try {
                Uri uri = Uri.parse("voicemail:1");
                // ACTION_CALL needs the CALL_PHONE permission. Without it, startActivity throws
                // SecurityException, and started stays false.
                requireContext.startActivity(new Intent("android.intent.action.CALL", uri));
                started = true;
            } catch (SecurityException e) {
                // On that failure the user sees an error toast, the exception is logged through
                // Timber, and the long press is reported as not handled.
                Toasty.error(requireContext, "\u4e0d\u80fd\u4f7f\u7528\u8bed\u97f3\u4fe1\u7bb1", Toast.LENGTH_LONG, true).show();
                Timber.d(e);
            }
        }
        return started;
    }
}
