package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.andrognito.patternlockview.PatternLockView;
import com.selbetor.colorphone.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import unnamed.PatternTabRunnable;

/**
 * Stand-in for Simple Mobile Tools commons' PatternTab (not served), the pattern page of the
 * security dialog, the root of layout commons_tab_pattern. A drawn pattern's hash is the SHA-1 hex
 * of its dot indexes joined ("0124"). a_4 is the hash drawn (the first drawing when a new pattern
 * is set), b the hash required ("" to set a new pattern); c(...) is findViewById. The result goes
 * to the HashListener through unnamed.PatternTabRunnable.
 */
public class PatternTab extends RelativeLayout {
    /** Gets the hash of an accepted pattern and its protection type (0, pattern). */
    public interface HashListener {
        void a(String hash, int type);
    }

    public String a_4 = "";
    public String b = "";
    private HashListener hashListener;

    public PatternTab(Context context) {
        super(context);
    }

    public PatternTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands in the required hash ("" to set a new pattern) and the listener of the result. */
    public void setup(String requiredHash, HashListener listener) {
        b = requiredHash;
        hashListener = listener;
        ((PatternLockView) c(R.id.pattern_lock_view)).setListener(this::onPattern);
    }

    public View c(int id) {
        return findViewById(id);
    }

    public HashListener getHashListener() {
        return hashListener;
    }

    private void onPattern(List<Integer> dots) {
        StringBuilder pattern = new StringBuilder();
        for (int dot : dots) {
            pattern.append(dot);
        }
        String hash = sha1(pattern.toString());
        PatternLockView view = (PatternLockView) c(R.id.pattern_lock_view);
        if (b.length() > 0) {
            if (hash.equals(b)) {
                a_4 = hash;
                view.postDelayed(new PatternTabRunnable(0, this), 300);
            } else {
                Toast.makeText(getContext(), R.string.wrong_pattern, Toast.LENGTH_SHORT).show();
                view.postDelayed(new PatternTabRunnable(1, this), 300);
            }
        } else if (a_4.length() == 0) {
            a_4 = hash;
            view.k();
            ((MyTextView) c(R.id.pattern_lock_title)).setText(R.string.repeat_pattern);
        } else if (hash.equals(a_4)) {
            view.postDelayed(new PatternTabRunnable(0, this), 300);
        } else {
            Toast.makeText(getContext(), R.string.repeat_pattern_mismatch, Toast.LENGTH_SHORT).show();
            view.postDelayed(new PatternTabRunnable(1, this), 300);
        }
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte one : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", one));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
