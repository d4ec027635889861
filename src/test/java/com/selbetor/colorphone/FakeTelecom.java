/*
 * Drives CallService through the binder that telecom uses, so the app sees calls as on a phone.
 * The constructor binds the service and installs a proxy adapter that records every request the
 * app sends and echoes answer, hold, unhold and disconnect back as state updates. ring and dial
 * add the one call, setState moves it on, and every update reuses the id "call" and the last
 * number added.
 */
package com.selbetor.colorphone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.selbetor.colorphone.service.CallService;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The phone's telecom for tests and the start command: it binds CallService as the system binds a
 * default phone app, adds a call that comes in (ringing) or that the app placed (dialling, then
 * active as the other side answers), records what the app asks of it and answers answer, hold,
 * unhold and disconnect by changing the call's state.
 */
public final class FakeTelecom {
    /**
     * Requests not named here are only recorded.
     */
    private static final Map<String, Integer> STATES = Map.of("answerCall", Call.STATE_ACTIVE, "holdCall", Call.STATE_HOLDING,
            "unholdCall", Call.STATE_ACTIVE, "disconnectCall", Call.STATE_DISCONNECTED);
    public final List<String> requests = new ArrayList<>();
    public final CallService service = Robolectric.setupService(CallService.class);
    private final IInCallService binder = IInCallService.Stub.asInterface(service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
    private String number;

    public FakeTelecom() throws RemoteException {
        // Set in the constructor, so the adapter is in place before ring or dial add a call.
        binder.setInCallAdapter((IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    requests.add(method.getName() + " " + Arrays.toString(args));
                    if (STATES.containsKey(method.getName())) {
                        // Answering a request by updating the call stands in for the network
                        // confirming it.
                        setState(STATES.get(method.getName()));
                    }
                    return null;
                }));
    }

    /** A call from this number comes in, ringing; returns the intent of the screen that CallService starts. */
    public Intent ring(String number) throws RemoteException {
        return addCall(number, Call.STATE_RINGING);
    }

    /** The app placed a call to this number: it is added dialling and the other side answers. */
    public Intent dial(String number) throws RemoteException {
        Intent screen = addCall(number, Call.STATE_DIALING);
        // Set after the screen is read, so the returned intent is the one started while dialling.
        setState(Call.STATE_ACTIVE);
        return screen;
    }

    private Intent addCall(String number, int state) throws RemoteException {
        this.number = number;
        binder.addCall(call(state));
        // Runs what the service posted so its screen has started before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(service).getNextStartedActivity();
    }

    /** The call's state changes, as the network or the other party makes it. */
    public void setState(int state) throws RemoteException {
        binder.updateCall(call(state));
    }

    private ParcelableCall call(int state) {
        // Child and conferenceable lists are set empty, not left unset.
        return new ParcelableCall.ParcelableCallBuilder().setId("call").setState(state).setHandle(Uri.fromParts("tel", number, null))
                .setChildCallIds(List.of()).setConferenceableCallIds(List.of()).createParcelableCall();
    }
}
