/*
 * Drives the app under Robolectric like a scripted phone. start() builds the host state from
 * system properties, launches the first screen, then runs each click step and prints the screen
 * after it. A stack of ActivityControllers plays the back stack, with its top as the current
 * screen: launch pushes onto it, and a finishing screen is popped while the one below resumes with
 * its result. After every step, started() decides what the step led to: a placed call, a
 * permission request answered from the grant list, a picture pick, or an explicit activity to
 * push. All output goes to standard out, along with a PNG of the final screen.
 */
package com.selbetor.colorphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import com.selbetor.colorphone.ui.MediaJobServiceTest;

import server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README), not a test: runs the app under Robolectric, launches the manifest's
 * launcher activity or -Dactivity=... (with -Daction=...), prints the texts on screen and writes
 * -Dscreenshot (PNG).
 * -Dclick="A|long:B*|#id|id=text|draw:0125|<back>" then, in order, taps the view showing a text
 * ("B*": starting with B; in the top window first: a dialog, a menu), long-presses one, taps the view with an id, types into
 * the view with an id ("<code>" types the code of the last verification SMS), draws a pattern on
 * a pattern lock or presses Back, and prints
 * the screen after each step; a started activity becomes the screen, a finished one gives way to
 * the one below it. The server stand-in runs first. The host: -Dgrant (the permissions the user
 * grants, before or when asked), -Dsims, -Dcontacts and -Drecents (the phone's contacts and call
 * log), -Dmedia (photos and videos in MediaStore), -Dgroup (a
 * contact group for CGroupActivity), -Dcall (a call comes in, ringing), -Dpick (the photo a picture
 * app answers with); a call the app places (placeCall or ACTION_CALL) becomes telecom's call, a
 * screen that finishes hands its result to the one below, and the app's notifications, a started
 * screen's data and the video a VideoView plays are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {WallpaperShadow.class, NumericAddressShadow.class})
public class AppStart {
    // The back stack, top first: peek is the current screen, and a screen is popped only when it
    // finishes.
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    // Full permission names from -Dgrant, used to answer later permission requests the same way
    // they were granted at start.
    private final List<String> granted = new ArrayList<>();
    // Created after the first launch; the step loop and started() use it.
    private FakeTelecom telecom;
    // The last toast printed, compared by identity so that each toast is printed once.
    private Toast toast;
    // How many notifications have been printed so far; print starts from this index.
    private int notifications;
    // How many of the outgoing calls recorded by the telecom shadow have already been turned into
    // screens.
    private int placedCalls;

    @Test
    public void start() throws Exception {
        // Started before anything else, so the app's first requests reach it; its lastCode feeds
        // the <code> typing step.
        StandInServer server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // the manifest's content providers, as a phone installs them
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // Creating each provider from its own ProviderInfo registers it under the manifest's
            // authority, so the app's content URIs resolve.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // -Dgrant=READ_PHONE_STATE,...: permissions the user has granted; -Dsims="A,B": the SIM cards
        for (String permission : option("grant", ",")) {
            granted.add("android.permission." + permission);
            // Short names get the prefix, so READ_PHONE_STATE becomes
            // android.permission.READ_PHONE_STATE, both for the shadow and for the list.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + permission);
        }
        List<SubscriptionInfo> sims = new ArrayList<>();
        for (String sim : option("sims", ",")) {
            // Subscription ids run from 1 in the order given: "A,B" gives A id 1 and B id 2.
            sims.add(SubscriptionInfoBuilder.newBuilder().setId(sims.size() + 1).setDisplayName(sim).buildSubscriptionInfo());
        }
        // Set even when the list is empty, so leaving out -Dsims means a phone with no active SIM.
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(sims);
        // -Dmedia="DCIM/Camera/a.jpg,Movies/b.mp4": photos and videos in MediaStore and on disk
        List<String> files = new ArrayList<>();
        for (String media : option("media", ",")) {
            files.add(TestMedia.add(context, media));
            System.out.println("Media: " + files.get(files.size() - 1));
        }
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // -Dcontacts="Ann Lee=2125550142,...": the phone's contacts; -Drecents="2125550142:missed:2,...":
        // its call log (number:type:days ago), named as the contact with those digits
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        // Both are registered before the rows below are added, so the call-log inserts go to this
        // provider.
        Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
        for (String contact : option("contacts", ",")) {
            // The limit of 2 splits at the first = only, giving the name and then the number.
            FakeContactsProvider.ROWS.add(contact.split("=", 2));
        }
        for (String recent : option("recents", ",")) {
            String[] parts = recent.split(":");
            ContentValues values = new ContentValues();
            values.put(CallLog.Calls.NUMBER, parts[0]);
            // The index plus one gives 1 for incoming, 2 for outgoing and 3 for missed, the
            // CallLog.Calls type values; an unknown word gives 0.
            values.put(CallLog.Calls.TYPE, Arrays.asList("incoming", "outgoing", "missed").indexOf(parts[1]) + 1);
            // "2" days gives now minus 172,800,000 ms.
            values.put(CallLog.Calls.DATE, System.currentTimeMillis() - Long.parseLong(parts[2]) * 86_400_000L);
            values.put(CallLog.Calls.DURATION, 0);
            for (String[] contact : FakeContactsProvider.ROWS) {
                // Numbers are compared by digits only, so "(555) 0142" matches "5550142"; when
                // several contacts match, the last one's name is stored.
                if (contact[1].replaceAll("\\D", "").equals(parts[0].replaceAll("\\D", ""))) {
                    values.put(CallLog.Calls.CACHED_NAME, contact[0]);
                }
            }
            context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
        }
        String name = System.getProperty("activity", "");
        // Without -Dactivity the launcher intent is used; with it, -Daction sets the action, which
        // may be null.
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(System.getProperty("action")).setClassName(context, name);
        // -Dgroup="Family:Anna=6505550100,Bert=6505550123": a contact group; the screen gets its list_id
        String group = System.getProperty("group", "");
        if (!group.isEmpty()) {
            String[] parts = group.split(":", 2);
            intent.putExtra("list_id", Groups.create(context, parts[0], parts[1].split(",")));
        }
        // -Ddata=file|content: the first medium is the screen's "path" and its data, as a file Uri or
        // as a content Uri (the app's FileProvider, as another app shares one)
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) {
            // Needs -Dmedia, since the first medium listed is the one attached.
            File file = new File(files.get(0));
            intent.putExtra("path", file.getPath()).setDataAndType(data.equals("file") ? Uri.fromFile(file)
                    : FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authorities), file),
                    file.getName().endsWith(".mp4") ? "video/mp4" : "image/*");
        }
        launch(intent);
        // -Dcall=number: telecom binds CallService and a call from that number comes in, ringing
        telecom = new FakeTelecom();
        if (!System.getProperty("call", "").isEmpty()) {
            // The ringing call's intent is launched over the first screen.
            launch(telecom.ring(System.getProperty("call")));
        }
        print();
        // The separator is a regex, so the bar is escaped; "A|<back>" gives two steps.
        for (String step : option("click", "\\|")) {
            System.out.println("Click: " + step);
            // The screen this step acts on; the checks after the step ask this activity what it
            // started or whether it finished.
            Activity activity = screens.peek().get();
            if (step.equals("<back>")) {
                activity.onBackPressed();
            } else if (step.startsWith("#")) {
                find(step).performClick();
            } else if (step.startsWith("draw:")) {
                draw(find("#pattern_lock_view"), step.substring(5));
            } else if (step.startsWith("new:")) {
                // a new photo or video: MediaStore's change starts the job the app scheduled, as the system does
                String path = TestMedia.add(context, step.substring(4));
                JobScheduler scheduler = context.getSystemService(JobScheduler.class);
                // Takes the first pending job, cancels it in the scheduler and calls its service's
                // onStartJob directly with a change for the new row.
                JobInfo job = scheduler.getAllPendingJobs().get(0);
                scheduler.cancel(job.getId());
                Robolectric.setupService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class))
                        .onStartJob(MediaJobServiceTest.changed(MediaJobServiceTest.row(path.endsWith(".mp4")
                                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path)));
            } else if (step.startsWith("long:")) {
                View view = find(step.substring(5));
                // A row often holds the long-click listener rather than its text, so the walk goes
                // up to the first long-clickable ancestor, or to the root.
                while (!view.isLongClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performLongClick();
            } else if (step.contains("=")) {
                String[] typed = step.split("=", 2);
                View field = find("#" + typed[0]);
                while (!(field instanceof TextView)) {
                    field = ((ViewGroup) field).getChildAt(0); // a widget's own text field
                }
                ((TextView) field).setText(typed[1].equals("<code>") ? server.lastCode : typed[1]);
            } else {
                click(find(step));
            }
            // Telecom's requests are printed between two settles: after the step's work has run
            // and before the screen is checked.
            settle();
            telecom.requests.forEach(request -> System.out.println("Telecom: " + request));
            telecom.requests.clear();
            settle();
            // started() returns only an explicit screen to push; a component-less intent comes
            // back null and leaves the stack as it is.
            Intent next = started(activity);
            if (next != null) {
                launch(next);
            } else if (activity.isFinishing()) {
                screens.pop().pause().stop().destroy();
                if (!screens.isEmpty()) {
                    try {
                        // The result goes to the screen below, with the finished screen's own
                        // intent given as the request.
                        shadowOf(screens.peek().get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    } catch (RuntimeException notStartedForResult) {
                        // started without asking for a result
                    }
                    // The screen below comes back through restart, start and resume, as when it
                    // returns to the front.
                    screens.peek().restart().start().resume();
                    ShadowLooper.idleMainLooper();
                    // Resuming can start something at once, such as a permission request, so that
                    // is checked too.
                    next = started(screens.peek().get());
                    if (next != null) {
                        launch(next);
                    }
                }
            }
            // Finishing the last screen ends the run before any screenshot is taken.
            if (screens.isEmpty()) {
                System.out.println("The app closed.");
                return;
            }
            print();
        }
        View root = screens.peek().get().getWindow().getDecorView();
        // A view that was never laid out has size 0, and createBitmap rejects 0, so each side is
        // at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static List<String> option(String name, String separator) {
        // An unset property gives "" and so one empty element; dropping empty elements makes that
        // an empty list, and "A,,B" gives A and B.
        List<String> values = new ArrayList<>(Arrays.asList(System.getProperty(name, "").split(separator)));
        values.removeIf(String::isEmpty);
        return values;
    }

    /** Starts the intent's activity on top; one that restarts itself (a theme change) replaces itself. */
    private void launch(Intent intent) throws Exception {
        if (!screens.isEmpty()) {
            ActivityController<? extends Activity> top = screens.peek();
            // The old top is paused and stopped but stays on the stack under the new screen.
            top.pause().stop();
            if (top.get().isFinishing()) {
                // A top that is finishing, such as one that called finish and restarted itself, is
                // destroyed here, so the new instance takes its place.
                screens.pop().destroy();
            }
        }
        // The intent must name its component; started() hands over only such intents.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through to resumed, and visible then attaches its window so its
        // views draw and can be found.
        screens.push(Robolectric.buildActivity(cls, intent).setup().visible());
        settle();
        System.out.println("Started " + cls.getName() + (intent.getData() != null ? " " + intent.getData() : ""));
    }

    /** A second passes: replies from the network, background work and delayed steps reach the screen. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 50 ms make one second: each round runs the main-looper tasks due within 50
        // ms of simulated time, and the sleep gives real background threads time to post their
        // replies.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * The activity that this one started. A call placed (TelecomManager.placeCall or ACTION_CALL)
     * becomes telecom's call and its screen; a permission request is answered as -Dgrant says;
     * other intents are only printed.
     */
    private Intent started(Activity activity) throws Exception {
        List<ShadowTelecomManager.OutgoingCallRecord> placed = shadowOf(activity.getSystemService(TelecomManager.class)).getAllOutgoingCalls();
        // placedCalls marks how many recorded calls are handled, so each outgoing call becomes a
        // screen once; the next started activity is read only when no call is new.
        Intent next = placed.size() > placedCalls ? new Intent(Intent.ACTION_CALL, placed.get(placedCalls++).address)
                : shadowOf(activity).getNextStartedActivity();
        if (next != null && Intent.ACTION_CALL.equals(next.getAction())) {
            System.out.println("Telecom places a call to " + next.getData().getSchemeSpecificPart());
            // Telecom's dial answer replaces the ACTION_CALL intent as the screen to push.
            return telecom.dial(next.getData().getSchemeSpecificPart());
        }
        if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                // Each permission asked for is answered on its own: granted only if it was in
                // -Dgrant.
                results[i] = granted.contains(names[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            System.out.println("Asked for " + Arrays.toString(names) + ": " + (granted.containsAll(Arrays.asList(names)) ? "granted" : "refused"));
            shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
            settle();
            // After the answer the activity may start something else, so the same activity is
            // checked again.
            return started(activity);
        }
        String pick = System.getProperty("pick", "");
        if (next != null && Intent.ACTION_GET_CONTENT.equals(next.getAction()) && !pick.isEmpty()) {
            // The picked file is added to the media first, and its file Uri is the answer.
            Uri picked = Uri.fromFile(new File(TestMedia.add(activity, pick)));
            System.out.println("The picture app answers " + picked);
            shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().setData(picked));
            settle();
            return started(activity);
        }
        // An intent with no component, such as an implicit share or view, has no screen here; it
        // is printed and dropped.
        if (next != null && next.getComponent() == null) {
            System.out.println("Sent " + next.getAction() + " " + next.getExtras());
            return null;
        }
        return next;
    }

    /** The windows over the screen (dialogs, menus), top first, then the screen itself. */
    private List<View> windows() {
        View screen = screens.peek().get().getWindow().getDecorView();
        // Reversed so that the newest window comes first.
        List<View> all = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        Collections.reverse(all);
        List<View> windows = new ArrayList<>();
        for (View window : all) {
            if (window == screen) {
                // Windows older than the current screen, such as the screens below it, are left
                // out.
                break;
            }
            // Windows not shown are skipped, so find never taps into them.
            if (window.isShown()) {
                windows.add(window);
            }
        }
        windows.add(screen);
        return windows;
    }

    private void print() {
        // The latest toast is compared by identity with the last one printed, so a toast is
        // printed once however many steps pass.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Notification> shown = shadowOf(screens.peek().get().getSystemService(NotificationManager.class)).getAllNotifications();
        // Only the notifications added since the last print are shown, from the saved count to the
        // end.
        for (Notification notification : shown.subList(notifications, shown.size())) {
            System.out.println("  Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        notifications = shown.size();
        System.out.println("  [" + screens.peek().get().getTitle() + "]");
        List<View> windows = windows();
        // Printed bottom up: the screen first, then each window over it under a Window: heading.
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1) {
                System.out.println("  Window:");
            }
            printTexts(windows.get(i));
        }
    }

    /** The view showing a text, or "#id" the view with that id, in the top window that has one. */
    private View find(String text) {
        for (View window : windows()) {
            // getIdentifier resolves the id name in the app's package, as in #about_email.
            View found = text.startsWith("#") ? window.findViewById(window.getResources()
                    .getIdentifier(text.substring(1), "id", window.getContext().getPackageName())) : find(window, text);
            if (found != null) {
                return found;
            }
        }
        // A step that names nothing on screen stops the run with this error.
        throw new AssertionError("nothing on screen shows " + text);
    }

    /** Draws a pattern, "0125", through the dots of a 3×3 pattern lock (row by row from 0). */
    private static void draw(View lock, String dots) {
        long time = SystemClock.uptimeMillis();
        // The loop runs one past the last dot: the first event is DOWN, the middle ones MOVE, and
        // the extra one is UP on the last dot again, so "0125" sends DOWN on 0, MOVE on 1, 2 and
        // 5, then UP on 5.
        for (int i = 0; i <= dots.length(); i++) {
            int dot = dots.charAt(Math.min(i, dots.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each dot is hit at its cell's centre: dot 5 is column 2, row 1, so x is 2.5 thirds
            // of the width and y 1.5 thirds of the height; all events share one time.
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                    (dot % 3 + 0.5f) * lock.getWidth() / 3, (dot / 3 + 0.5f) * lock.getHeight() / 3, 0));
        }
    }

    private static void click(View view) {
        // Climbs to the first clickable ancestor, since a text often sits inside a clickable row
        // or button.
        while (!view.isClickable() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                // A row of an AdapterView is clicked through the list, which calls its item click
                // listener with the row's position and id.
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = parent;
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // INVISIBLE and GONE views and all their children are never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The content description is matched too, so image buttons can be named by it; the search
        // goes depth first and returns the first match.
        if (view instanceof TextView && matches(((TextView) view).getText(), text)
                || view.getContentDescription() != null && matches(view.getContentDescription(), text)) {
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

    /** "sun*" matches any text that starts with "sun". */
    private static boolean matches(CharSequence shown, String text) {
        // Without a trailing * the whole text must be equal.
        return text.endsWith("*") ? shown.toString().startsWith(text.substring(0, text.length() - 1)) : shown.toString().equals(text);
    }

    private static void printTexts(View view) {
        // Uses the same visibility rule as find, so what is printed is what a step can reach.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // A VideoView has no text, so the URI it was given is printed instead.
        if (view instanceof VideoView && shadowOf((VideoView) view).getVideoURIString() != null) {
            System.out.println("  Video: " + shadowOf((VideoView) view).getVideoURIString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
