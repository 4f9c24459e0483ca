/*
 * Stand-in for the device: its screen and the user's hand. It starts the server stand-in, then the
 * app's launcher activity under Robolectric, pointed at that server, and takes typed steps from
 * standard input, one a line:
 *   tap <id-name> | type <id-name> <text> | link <text> | back | wait <ms> | screen | shot <file.png> | quit
 * (link follows the link of that text on the page of the screen's web view, see WebPages).
 * tap <id-name> <n> taps the n-th view of that id (from 1, those in sight first), e.g. a list's row
 * (text1 for a plain row); press <text> taps the view in sight with that text (a tab); drag <id-name>
 * <dy> moves a finger dy pixels over the view (down > 0), which scrolls a list or pulls a refresh.
 * intent <action|-> [key=value ...] sends an intent to the launcher activity (the value is an int
 * when it is a number, a string when in single quotes; data=<uri> is its data), as a notification, a
 * push or another app would; notice <id> [n] prints the notification of that id and taps it (or its
 * n-th action, from 0). fullscreen does what the web engine does when the page's video goes full
 * screen.
 * Activities and services that the app starts are created the way the system would create them.
 * A popup window over the screen (a spinner's drop-down list) is taken as a dialog is: screen prints
 * it, tap and press reach its rows, back closes it.
 * The device's language is tunerradio.locale (e.g. fr_FR).
 */
package com.music.tunerradio.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.music.tunerradio.server.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Toast toast;
    /** Leaves the full screen of the page's video when its page changed, or null. */
    private Runnable leaveFullScreen;

    public static void main(String[] args) throws Exception {
        System.setProperty("tunerradio.server", StubServer.startFromSettings(0).url());
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The device's media player: every stream and file plays, as a minute of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Robolectric.setupContentProvider(DeviceMedia.class, android.provider.MediaStore.AUTHORITY);
        String[] locale = System.getProperty("tunerradio.locale", "en_US").split("_");
        Locale.setDefault(new Locale(locale[0], locale.length > 1 ? locale[1] : ""));
        RuntimeEnvironment.setQualifiers(locale[0] + (locale.length > 1 ? "-r" + locale[1] : ""));
        start(launch);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split(" ", 3);
            try {
                if (w[0].equals("quit")) break;
                step(w);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(200);
        }
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
    }

    private void step(String[] w) throws Exception {
        switch (w[0]) {
            case "tap": tap(find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1)); break;
            case "drag": drag(find(w[1], 1), Float.parseFloat(w[2])); break;
            case "type": ((EditText) find(w[1], 1)).setText(w.length > 2 ? w[2] : ""); break;
            case "link": WebPages.follow(webViews(top()).get(0),
                    w.length > 2 ? w[1] + " " + w[2] : w[1]); break;
            case "press": press(w.length > 2 ? w[1] + " " + w[2] : w[1]); break;
            case "fullscreen": fullScreen(); break;
            case "back":
                View popup = popup(base());
                Dialog d = dialog();
                if (popup != null) {
                    popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (d != null) d.onBackPressed(); else top().onBackPressed();
                break;
            case "intent": RuntimeEnvironment.getApplication().startActivity(intent(w)); break;
            case "notice": notice(w); break;
            case "wait": settle(Long.parseLong(w[1])); break;
            case "screen": screen(); break;
            case "shot": shot(w[1]); break;
            case "": break;
            default: System.out.println("! unknown step " + w[0]);
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private Intent intent(String[] w) {
        Context c = RuntimeEnvironment.getApplication();
        Intent i = new Intent(w.length < 2 || w[1].equals("-") ? null : w[1]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setComponent(c.getPackageManager().getLaunchIntentForPackage(c.getPackageName()).getComponent());
        for (String kv : w.length > 2 ? w[2].split(" ") : new String[0]) {
            String[] p = kv.split("=", 2);
            if (p[0].equals("data")) i.setData(Uri.parse(p[1]));
            else if (p[1].matches("-?\\d{1,9}")) i.putExtra(p[0], Integer.parseInt(p[1]));
            else i.putExtra(p[0], p[1].replaceAll("^'(.*)'$", "$1"));
        }
        return i;
    }

    private void notice(String[] w) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Notification n = shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Integer.parseInt(w[1]));
        System.out.println("notice " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        (w.length > 2 ? n.actions[Integer.parseInt(w[2])].actionIntent : n.contentIntent).send();
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        boolean singleTask = mode == ActivityInfo.LAUNCH_SINGLE_TASK;
        // A single-task activity takes the intent where it is, those above it closing; a single-top one when on top.
        if (!stack.isEmpty() && (singleTask ? stack.stream().anyMatch(c -> c.get().getClass() == cls) : top().getClass() == cls
                && (mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0))) {
            boolean covered = top().getClass() != cls;
            while (top().getClass() != cls) stack.pop().pause().stop().destroy();
            if (covered) stack.peek().restart();
            stack.peek().newIntent(intent);
            if (covered) stack.peek().resume();
            return;
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /**
     * Runs the main looper for ms milliseconds of real time, so worker threads can answer; the
     * app's clock moves on with it, and the screen draws what changed (a pager's scroll runs on).
     */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            if (!stack.isEmpty() && root().isDirty()) draw(root());
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Starts what the app asked for and drops finished activities, as the system would. */
    private void follow() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) start(next); else System.out.println("sent " + next);
        }
        while ((next = app.getNextStartedService()) != null) {
            if (next.getComponent() == null) continue;
            Class<? extends Service> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, next).create().startCommand(0, 1);
        }
        if (leaveFullScreen != null) leaveFullScreen.run();
        if (!stack.isEmpty()) webViews(top()).forEach(WebPages::load);
        while (stack.size() > 1 && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
        }
    }

    private static List<WebView> webViews(Activity screen) {
        List<WebView> found = new ArrayList<>();
        views(screen.getWindow().getDecorView(), v -> v instanceof WebView, new ArrayList<>()).forEach(v -> found.add((WebView) v));
        return found;
    }

    /** The views of the tree under v that pass the test, in the tree's order. */
    private static List<View> views(View v, Predicate<View> test, List<View> found) {
        if (test.test(v)) found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), test, found);
        return found;
    }

    /**
     * The page's video goes full screen: the chrome client gets a plain view and a callback that
     * leaves; the engine leaves by itself when the page goes elsewhere (back) or its screen closes.
     */
    private void fullScreen() {
        Activity screen = top();
        WebView web = webViews(screen).get(0);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        String page = web.getUrl();
        View video = new View(screen);
        video.setBackgroundColor(0xFF000000);
        leaveFullScreen = () -> {
            if (!screen.isFinishing() && page.equals(web.getUrl())) return;
            leaveFullScreen = null;
            if (!screen.isFinishing()) chrome.onHideCustomView();
        };
        chrome.onShowCustomView(video, () -> {
            leaveFullScreen = null;
            chrome.onHideCustomView();
        });
    }

    /** Taps the first view in sight whose text is that label. */
    private void press(String label) {
        List<View> found = views(root(), v -> v instanceof TextView && inSight(v)
                && label.contentEquals(((TextView) v).getText()), new ArrayList<>());
        if (found.isEmpty()) throw new IllegalArgumentException("no view " + label);
        tap(found.get(0));
    }

    private static boolean inSight(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** A touch goes to the view, or up to the first ancestor that takes clicks. */
    private static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** A finger down on the view's centre, moved by dy in ten steps, held still, then lifted. */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The n-th view of that id on the screen (from 1, those in sight first), ids of the app or of android. */
    private View find(String name, int n) {
        int appId = top().getResources().getIdentifier(name, "id", top().getPackageName());
        int id = appId != 0 ? appId : top().getResources().getIdentifier(name, "id", "android");
        List<View> found = views(root(), v -> v.getId() == id, new ArrayList<>());
        if (found.isEmpty()) views(top().getWindow().getDecorView(), v -> v.getId() == id, found);
        found.sort((a, b) -> Boolean.compare(!inSight(a), !inSight(b)));
        if (id == 0 || found.size() < n) throw new IllegalArgumentException("no view " + name + " " + n);
        return found.get(n - 1);
    }

    /** The last dialog still showing over the top activity (not one of an activity that is gone). */
    private Dialog dialog() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (c == top() || !(c instanceof Activity))) found = d;
        }
        return found;
    }

    /** The window under the popups: the last dialog showing, else the top activity's. */
    private View base() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The last popup window (a sub-window) showing over the window of base, or null. */
    private static View popup(View base) {
        IBinder token = base.getWindowToken();
        View found = null;
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) v.getLayoutParams();
            if (v.isShown() && p.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && p.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW && p.token == token) found = v;
        }
        return found;
    }

    private View root() {
        View base = base();
        View popup = popup(base);
        return popup != null ? popup : base;
    }

    private void screen() {
        System.out.println("== " + top().getClass().getSimpleName());
        print(root(), "");
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    private void print(View v, String indent) {
        // Robolectric's WebView never takes a size: it shows when its parent does
        if (v.getVisibility() != View.VISIBLE || !(v.getGlobalVisibleRect(new Rect()) || v instanceof WebView)) return;
        String name = v.getId() > 0 ? safeName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof WebView ? " " + ((WebView) v).getUrl() + " links " + WebPages.links((WebView) v) : "";
        if (!name.isEmpty() || !text.isEmpty())
            System.out.println(indent + name + " " + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    private String safeName(int id) {
        try {
            return top().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "";
        }
    }

    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private void shot(String file) throws Exception {
        Bitmap b = draw(root());
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
