/*
 * Lets the user type a number: each key button's click types its character into the digits field
 * at the cursor or over the selection, and every text change is copied into the activity-scoped
 * ScrollStateHelper. Long presses on keys 0 and 1 and on delete, the delete click and the call
 * button go to separate listener classes that get this fragment. After setup it checks whether the
 * phone reports a voicemail number and posts that result, and a true editable flag, to run once
 * the view is laid out.
 */
package app.dialer;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.widgets.DigitsEditText;

import java.util.HashSet;
import java.util.Set;

import app.model.ScrollStateHelper;

/**
 * The dialpad in the main screen's bottom sheet: keys type into the digits, which are shared through
 * ScrollStateHelper; the call button dials them.
 */
public class DialpadFragment extends Fragment {
    public static DialpadFragment INSTANCE;

    /**
     * Pairs each key button's view id with the key code it types; keyPressed turns the code into a
     * character, e.g. KEYCODE_7 gives '7'.
     */
    private static final int[][] KEYS = {
            {R.id.key_0, KeyEvent.KEYCODE_0}, {R.id.key_1, KeyEvent.KEYCODE_1}, {R.id.key_2, KeyEvent.KEYCODE_2},
            {R.id.key_3, KeyEvent.KEYCODE_3}, {R.id.key_4, KeyEvent.KEYCODE_4}, {R.id.key_5, KeyEvent.KEYCODE_5},
            {R.id.key_6, KeyEvent.KEYCODE_6}, {R.id.key_7, KeyEvent.KEYCODE_7}, {R.id.key_8, KeyEvent.KEYCODE_8},
            {R.id.key_9, KeyEvent.KEYCODE_9}, {R.id.key_star, KeyEvent.KEYCODE_STAR}, {R.id.key_pound, KeyEvent.KEYCODE_POUND}};

    public ScrollStateHelper scrollStateHelper;
    /** Keys held down: a key whose long press was taken leaves the set when it is released. */
    public final Set<View> pressedViews = new HashSet<>();
    /**
     * True only when the telephony service returns a non-empty voicemail number; set again on each
     * view creation.
     */
    public boolean hasVoicemail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialpad, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from the activity's ViewModelProvider, so the helper outlives this view and is the
        // same instance for any fragment of the activity that asks for it this way.
        scrollStateHelper = new ViewModelProvider(requireActivity()).get(ScrollStateHelper.class);
        // Observing with a no-op observer tied to the view's lifecycle keeps the digits LiveData
        // active while the view exists, without reacting to its values.
        scrollStateHelper.digits.observe(getViewLifecycleOwner(), NoOpObserver.INSTANCE);
        DigitsEditText digits = view.findViewById(R.id.digits_edit_text);
        digits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the ones keyPressed makes, so the helper always
                // holds the field's full current text.
                scrollStateHelper.setDigits(s.toString());
            }
        });
        for (int[] key : KEYS) {
            View keyView = view.findViewById(key[0]);
            // key is the loop's own array, so each lambda keeps its own key code.
            keyView.setOnClickListener(v -> keyPressed(key[1]));
            keyView.setOnTouchListener((v, event) -> {
                // The view leaves pressedViews only when the finger lifts or the gesture is
                // cancelled; returning false lets the click and long-click listeners still get the
                // event.
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    pressedViews.remove(v);
                }
                return false;
            });
        }
        view.findViewById(R.id.key_0).setOnLongClickListener(new SelectionLongClickListener(this));
        view.findViewById(R.id.key_1).setOnLongClickListener(new VoicemailLongClickListener(this));
        View delete = view.findViewById(R.id.delete_button);
        // A short press on delete goes through KeyClickListener, while its long press goes to
        // ClearDigitsLongClickListener.
        delete.setOnClickListener(new KeyClickListener(this));
        delete.setOnLongClickListener(new ClearDigitsLongClickListener(this));
        view.findViewById(R.id.dialpad_call_button).setOnClickListener(new CallClickListener(this));

        TelephonyManager telephony = (TelephonyManager) requireContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getVoiceMailNumber can throw SecurityException without the phone-state permission;
            // that case counts as no voicemail instead of failing view creation.
            hasVoicemail = !TextUtils.isEmpty(telephony.getVoiceMailNumber());
        } catch (SecurityException e) {
            hasVoicemail = false;
        }
        // Posted to the view's queue so both updaters run after the current layout pass, with the
        // values fixed at this point.
        view.post(new VoicemailButtonUpdater(this, hasVoicemail));
        view.post(new DigitsEditableUpdater(this, true));
    }

    /**
     * Types a key into the digits at the cursor; KEYCODE_DEL removes the selection or the digit
     * before the cursor.
     */
    public void keyPressed(int keyCode) {
        View view = getView();
        if (view == null) {
            return;
        }
        DigitsEditText digits = view.findViewById(R.id.digits_edit_text);
        Editable text = digits.getText();
        // Selection ends may come in either order and are -1 with no selection, so they are
        // ordered and clamped to 0; e.g. a selection from 5 back to 2 gives start 2, end 5.
        int start = Math.max(0, Math.min(digits.getSelectionStart(), digits.getSelectionEnd()));
        int end = Math.max(0, Math.max(digits.getSelectionStart(), digits.getSelectionEnd()));
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // With a bare cursor at 3, the character at index 2 is removed; with the cursor at 0
            // nothing happens.
            if (start == end && start > 0) {
                text.delete(start - 1, start);
            } else if (start != end) {
                text.delete(start, end);
            }
            return;
        }
        char typed;
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // The digit key codes are consecutive, so KEYCODE_4 minus KEYCODE_0 is 4, which gives
            // '4'.
            typed = (char) ('0' + keyCode - KeyEvent.KEYCODE_0);
        } else if (keyCode == KeyEvent.KEYCODE_STAR) {
            typed = '*';
        } else if (keyCode == KeyEvent.KEYCODE_POUND) {
            typed = '#';
        } else if (keyCode == KeyEvent.KEYCODE_PLUS) {
            typed = '+';
        } else {
            // Any other key code types nothing.
            return;
        }
        // Equal start and end insert at the cursor, otherwise the selection is overwritten; either
        // way the TextWatcher then copies the text to the helper.
        text.replace(start, end, String.valueOf(typed));
    }
}
