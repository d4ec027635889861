/*
 * Resolves the current call's caller into a Contact and dials a queued list of contacts one at a
 * time. The static fields are shared state: call is read by lookupContact, while dialList,
 * dialIndex and dialing drive dialNext. lookupContact turns the call handle into a plain number
 * and asks ContactLookup for a match. When there is no match, it falls back to a Contact that
 * shows the number. dialNext moves dialIndex past entries that are not valid phone numbers by
 * itself. After it starts a call, it leaves the index where it is.
 */
package app.media;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telecom.Call;
import android.util.Patterns;
import android.widget.Toast;

import com.selbetor.colorphone.database.entity.Contact;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.service.CallService;

import es.dmoral.toasty.Toasty;

import androidx.preference.PreferenceManager;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * 通话辅助类
 */
public final class CallHelper {

    public static final CallHelper INSTANCE = new CallHelper();
    public static final PhoneNumberUtil helper;
    public static CallService callService;
    public static Call call;
    public static List<Contact> dialList;
    public static int dialIndex;
    public static boolean dialing;

    static {
        Application application = com.selbetor.colorphone.Application.instance;
        // The phone number utility is built from the application context, or from null if
        // Application.instance is not yet set when this class is first loaded.
        helper = PhoneNumberUtil.createInstance(application == null ? null : application.getApplicationContext());
    }

    public static final Contact lookupContact(Context context) {
        Call call2 = call;
        String decode = null;
        // The handle is the address of the call's other party. A null call or null details gives
        // no handle, so the lookup ends at the unknownContact check.
        Uri callerUri = (call2 == null || call2.getDetails() == null) ? null : call2.getDetails().getHandle();
        if (callerUri != null) {
            Call call3 = call;
            Uri handle = (call3 == null || call3.getDetails() == null) ? null : call3.getDetails().getHandle();
            decode = Uri.decode(String.valueOf(handle));
            Timber.d("Display Contact: %s", decode);
        }
        if (decode != null) {
            if (decode.length() == 0) {
                return ContactLookup.unknownContact;
            }
            if (decode.contains("voicemail")) {
                return ContactLookup.voicemailContact;
            }
        }
        String number = null;
        // Only handles containing "tel:" yield a number. Any other scheme leaves number null and
        // returns unknownContact below.
        if (decode != null && decode.contains("tel:")) {
            number = decode.replace("tel:", "");
        }
        boolean empty = true;
        if (number != null) {
            if (number.length() != 0) {
                empty = false;
            }
        }
        if (empty) {
            return ContactLookup.unknownContact;
        }
        // 去除空格
        if (number.contains(" ")) {
            number = number.replace(" ", "");
        }
        Contact contact1 = ContactLookup.INSTANCE.lookup(context, number);
        // Contact arguments follow the order name, number, photo, so each fallback shows the bare
        // number as the name with no photo.
        if (contact1 == null) return new Contact(number, number, null);
        String contact = contact1.name;
        if (contact == null) {
            return new Contact(number, number, null);
        }
        empty = contact.length() <= 0;
        return empty ? new Contact(number, number, null) : contact1;
    }

    public static final void dialNext(Context context) {
        // The else branch ends the run once the list is missing or exhausted, and it resets the
        // index for the next run.
        if (dialList != null && dialIndex < dialList.size()) {
            String number = dialList.get(dialIndex).getPhoneNumber();
            // An invalid entry is reported, skipped, and followed by a recursive call for the next
            // one. Each consecutive invalid entry adds one level of recursion.
            if (!Patterns.PHONE.matcher(number).matches()) {
                Toasty.error(context, "不能呼叫" + number, Toast.LENGTH_SHORT, true).show();
                dialIndex++;
                dialNext(context);
                return;
            }
            Timber.d("Trying to call: %s", number);
            try {
                String uriString = "tel:";
                // 处理包含井号的情况
                if (number.contains("#")) {
                    // A raw "#" would start the URI fragment and cut the number short, so numbers
                    // containing it are percent-encoded.
                    uriString = Intrinsics.stringPlus(uriString, Uri.encode(number));
                } else {
                    uriString = Intrinsics.stringPlus(uriString, number);
                }
                final Intent intent = new Intent("android.intent.action.CALL", Uri.parse(uriString));
                // 安卓双卡机，去使用选中的卡拨号
                int simSelect = -1;

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                Application application = com.selbetor.colorphone.Application.instance;
                String prefKey = null;
                if (application != null) {
                    Context applicationContext = application.getApplicationContext();
                    if (applicationContext != null) {
                        prefKey = applicationContext.getString(R.string.pref_sim_select_key);
                    }
                }
                // The default "0" means slot 0 is used whenever no SIM choice has been saved.
                String key = preferences.getString(prefKey, "0");
                if (key != null) {
                    simSelect = Integer.parseInt(key);
                    Timber.d("sim card: %s", simSelect);
                }
                if (simSelect != -1) {
                    // The selected slot index is added as the "simSlot" extra on the call intent.
                    intent.putExtra("simSlot", simSelect);
                    Timber.d("simCard %s", simSelect);
                }
                // ACTION_CALL needs the call permission. A SecurityException is only logged, and
                // dialIndex is not advanced in that case.
                context.startActivity(intent);
            } catch (SecurityException e) {
                // 记录到所有日志树
                Timber.e(e, "Couldn't call %s", number);
            }
        } else {
            dialing = false;
            dialIndex = 0;
        }
    }

}
