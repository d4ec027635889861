package com.selbetor.colorphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import server.StandInServer;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command (README), not a test: runs the app under Robolectric, launches the manifest's
 * launcher activity or -Dactivity=..., prints the texts on screen and writes -Dscreenshot (PNG).
 * -Dclick="A|B|<back>|id=text" then clicks, in order, the view showing each text (in an open
 * dialog first), presses Back or types into the view with that id ("<code>" types the code of the
 * last verification SMS), and prints the screen after each step; a started activity becomes the
 * screen, a finished one gives way to the one below it. The server stand-in runs first; -Dcall
 * has a call come in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private FakeTelecom telecom;
    private Toast toast;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // the manifest's content providers, as a phone installs them
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // -Dgrant=READ_PHONE_STATE,...: permissions the user has granted; -Dsims="A,B": the SIM cards
        for (String permission : System.getProperty("grant", "").split(",")) {
            if (!permission.isEmpty()) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + permission);
            }
        }
        List<SubscriptionInfo> sims = new ArrayList<>();
        for (String sim : System.getProperty("sims", "").split(",")) {
            if (!sim.isEmpty()) {
                sims.add(SubscriptionInfoBuilder.newBuilder().setId(sims.size() + 1).setDisplayName(sim).buildSubscriptionInfo());
            }
        }
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(sims);
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        // -Dgroup="Family:Anna=6505550100,Bert=6505550123": a contact group; the screen gets its list_id
        String group = System.getProperty("group", "");
        if (!group.isEmpty()) {
            String[] parts = group.split(":", 2);
            intent.putExtra("list_id", Groups.create(context, parts[0], parts[1].split(",")));
        }
        launch(intent);
        // -Dcall=number: telecom binds CallService and adds a call with that number
        telecom = new FakeTelecom();
        if (!System.getProperty("call", "").isEmpty()) {
            launch(telecom.addCall(System.getProperty("call")));
        }
        print();
        for (String step : System.getProperty("click", "").split("\\|")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("Click: " + step);
            Activity activity = screens.peek().get();
            if (step.equals("<back>")) {
                activity.onBackPressed();
            } else if (step.contains("=")) {
                String[] typed = step.split("=", 2);
                TextView field = activity.findViewById(activity.getResources().getIdentifier(typed[0], "id", activity.getPackageName()));
                field.setText(typed[1].equals("<code>") ? server.lastCode : typed[1]);
            } else {
                click(step);
            }
            settle();
            telecom.requests.forEach(request -> System.out.println("Telecom: " + request));
            telecom.requests.clear();
            settle();
            Intent next = started(activity);
            if (next != null) {
                launch(next);
            } else if (activity.isFinishing()) {
                screens.pop().pause().stop().destroy();
                if (!screens.isEmpty()) {
                    screens.peek().restart().start().resume();
                    ShadowLooper.idleMainLooper();
                    next = started(screens.peek().get());
                    if (next != null) {
                        launch(next);
                    }
                }
            }
            print();
        }
        View root = screens.peek().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    /** Starts the intent's activity on top; one that restarts itself (a theme change) replaces itself. */
    private void launch(Intent intent) throws Exception {
        if (!screens.isEmpty()) {
            ActivityController<? extends Activity> top = screens.peek();
            top.pause().stop();
            if (top.get().isFinishing()) {
                screens.pop().destroy();
            }
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(cls, intent).setup().visible());
        settle();
        System.out.println("Started " + cls.getName());
    }

    /** Lets replies from the network and other background work reach the screen. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /**
     * The activity that this one started; a call placed becomes telecom's call and its screen, other
     * intents (a permission request …) are only printed.
     */
    private Intent started(Activity activity) throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && Intent.ACTION_CALL.equals(next.getAction())) {
            System.out.println("Telecom places a call to " + next.getData().getSchemeSpecificPart().trim());
            return telecom.addCall(next.getData().getSchemeSpecificPart().trim());
        }
        if (next != null && next.getComponent() == null) {
            System.out.println("Sent " + next.getAction() + " " + next.getExtras());
            return null;
        }
        return next;
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void print() {
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
        }
        Activity activity = screens.peek().get();
        System.out.println("  [" + activity.getTitle() + "]");
        printTexts(activity.getWindow().getDecorView());
        if (dialog() != null) {
            System.out.println("  Dialog:");
            printTexts(dialog().getWindow().getDecorView());
        }
    }

    private void click(String text) {
        View view = dialog() != null ? find(dialog().getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = find(screens.peek().get().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("nothing on screen shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = parent;
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)
                || view.getContentDescription() != null && view.getContentDescription().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
