/*
 * Receives the answer to a permission request made by a ContactsFragment and, only when it was
 * granted, starts the VideoGallery activity from that fragment.
 */
package app.dialer;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.selbetor.colorphone.ui.activity.VideoGallery;
import com.selbetor.colorphone.ui.fragment.ContactsFragment;

/**
 * The answer to the contacts page's storage-permission request (its right button).
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final ContactsFragment fragment;

    public PermissionResultCallback(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // A denied request does nothing.
        if (granted) {
            fragment.startActivity(new Intent(fragment.requireContext(), VideoGallery.class));
        }
    }
}
