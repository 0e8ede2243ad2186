package com.evvilia.start;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvilia.activity.ServerRule;
import com.evvilia.activity.base.retrofit.HostManager;
import com.qianfan.qfim.core.QfImClient;

import app.router.UrlRouter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ImServer;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: Robolectric is its host here. It creates MyApplication, starts the server's stand-in
 * (server.StandInServer) and points HostManager at it, puts three camera pictures in the device's DCIM/Camera
 * folder (takePictures), opens the manifest's launcher activity, then follows
 * its arguments in order:
 *   click=ID        taps the view with that id name (in the top screen's shown dialog or popup first, else in the
 *                   screen); click=ID#N taps the Nth shown view with that id (a list's rows)
 *   longclick=ID    long-presses it
 *   tap=TEXT        taps the shown view whose text is TEXT (for a row, its nearest clickable parent)
 *   longtap=TEXT    long-presses it
 *   type=ID=TEXT    types TEXT into the view with that id name
 *   drag=ID=DY      drags a finger from the middle of the view with that id name DY pixels down (up when negative)
 *   back            presses back
 *   link=URL        opens the link through UrlRouter.route, from the activity on top
 *   open=CLASS?k=v  starts the declared activity CLASS (simple or full name) with those string extras
 *   wait=MS         lets MS milliseconds pass
 * A tap on a disabled view does nothing, as a finger's. After each step time passes (a second and a half of the
 * main looper's clock, and until the server's stand-in is quiet); then it prints the shown activity, its visible
 * texts (and its dialog's or popup's), the toasts shown, and writes target/start/N.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * @param args the file with the steps, one a line
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("start.args", new String(java.nio.file.Files.readAllBytes(new File(args[0]).toPath()), "UTF-8").trim());
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** How long each step lets pass, in milliseconds of the main looper's clock. */
    public static final long STEP_MILLIS = 1500;

    public final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The intent each screen was started with and its request code (-1: no result wanted). */
    public final Map<Activity, ShadowActivity.IntentForResult> started = new HashMap<>();
    public Application app;
    public int step;
    public int toastsSeen;
    /** While finding a view by its text: only one within the screen's bounds. */
    public boolean inSight;
    /** What the host saw during a step besides the screen (intents it did not start, taps that did nothing). */
    public final StringBuilder notes = new StringBuilder();
    public final StandInServer server = new StandInServer();
    public final ImServer im = new ImServer(server);

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String host = server.start();
        HostManager.updateHost(host);
        QfImClient.INSTANCE.updateServerUrl(im.start()); // the IM server's stand-in, where the app's IM client connects
        System.out.println("server: " + host + ", IM: " + QfImClient.INSTANCE.serverUrl);
        takePictures();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the device plays the app's sounds
        follow(new ShadowActivity.IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
        show("start");
        String args = System.getProperty("start.args", "");
        for (String arg : args.isEmpty() ? new String[0] : args.split("\n")) {
            long millis = STEP_MILLIS;
            String value = arg.substring(arg.indexOf('=') + 1);
            if (arg.equals("back")) {
                View window = shownWindow();
                if (window != null) {
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    top().onBackPressed();
                }
            } else if (arg.startsWith("click=")) {
                press(find(value), false);
            } else if (arg.startsWith("longclick=")) {
                press(find(value), true);
            } else if (arg.startsWith("tap=")) {
                press(findText(value, false), false);
            } else if (arg.startsWith("longtap=")) {
                press(findText(value, false), true);
            } else if (arg.startsWith("link=")) {
                Intent intent = UrlRouter.INSTANCE.route(top(), value, null);
                if (intent != null) {
                    top().startActivity(intent);
                }
            } else if (arg.startsWith("open=")) {
                follow(new ShadowActivity.IntentForResult(declared(value), -1, null));
            } else if (arg.startsWith("type=")) {
                String[] parts = value.split("=", 2);
                View field;
                try {
                    field = find(parts[0]);
                } catch (IllegalArgumentException noSuchId) {
                    field = findText(parts[0], true);
                }
                ((TextView) field).setText(parts[1]);
            } else if (arg.startsWith("drag=")) {
                String[] parts = value.split("=", 2);
                String[] by = parts[1].split(",");
                drag(find(parts[0]), by.length > 1 ? Integer.parseInt(by[0]) : 0, Integer.parseInt(by[by.length - 1]));
            } else if (arg.startsWith("wait=")) {
                millis = Long.parseLong(value);
            } else {
                throw new IllegalArgumentException("unknown step: " + arg);
            }
            idle(millis);
            follow(null);
            show(arg);
        }
    }

    /** As a camera would: three pictures (a coloured disc on a coloured ground) in the device's DCIM/Camera folder. */
    public void takePictures() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        int[][] colors = {{0xFF3366CC, 0xFFFFCC00}, {0xFF2E8B57, 0xFFFFFFFF}, {0xFFCC3333, 0xFF222222}};
        for (int i = 0; i < colors.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(colors[i][0]);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(colors[i][1]);
            canvas.drawCircle(320, 240, 60 + 50 * i, paint);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "IMG_0" + (i + 1) + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /** The intent that starts the declared activity named in "CLASS?k=v&k2=v2", with those string extras. */
    public Intent declared(String spec) throws Exception {
        String name = spec.split("\\?", 2)[0];
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                Intent intent = new Intent().setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri query = Uri.parse("x:/?" + (spec.contains("?") ? spec.split("\\?", 2)[1] : ""));
                for (String key : query.getQueryParameterNames()) {
                    intent.putExtra(key, query.getQueryParameter(key));
                }
                return intent;
            }
        }
        throw new IllegalArgumentException("no declared activity " + name);
    }

    /**
     * Starts the given intent, then every activity the app started, as Android does (CLEAR_TOP and CLEAR_TASK
     * close the screens they name; a screen that finishes hands its result to the one below); drops finished ones.
     * An intent that no screen of the app answers (a chooser, a system screen) is printed, not started. A service the
     * app started (a declared one) is created and given its start command, as Android does.
     */
    public void follow(ShadowActivity.IntentForResult next) throws Exception {
        while (true) {
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
                idle(0);
                continue;
            }
            if (next == null && shadowOf(app).peekNextStartedActivity() != null) {
                shadowOf(app).getNextStartedActivity();
                next = ReflectionHelpers.callInstanceMethod(shadowOf(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()), "getNextStartedActivityForResult");
            }
            if (next != null) {
                Intent intent = next.intent;
                if (intent.getComponent() == null) {
                    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                    if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                        intent.setComponent(new ComponentName(app, info.activityInfo.name));
                    }
                }
                if (intent.getComponent() == null) {
                    notes.append("    not started (no screen of the app answers it): ").append(intent).append(' ').append(intent.getExtras()).append('\n');
                } else {
                    open(next);
                }
                next = null;
                idle(0);
                continue;
            }
            ActivityController<? extends Activity> finished = null;
            for (ActivityController<? extends Activity> screen : screens) {
                if (screen.get().isFinishing()) {
                    finished = screen;
                    break;
                }
            }
            if (finished != null) {
                boolean wasTop = finished == screens.peek();
                screens.remove(finished);
                finished.pause().stop().destroy();
                ShadowActivity.IntentForResult opened = started.remove(finished.get());
                if (wasTop && !screens.isEmpty()) {
                    if (opened != null && opened.requestCode >= 0) {
                        shadowOf(top()).receiveResult(opened.intent, shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
                    }
                    screens.peek().restart().resume();
                }
                idle(0);
                continue;
            }
            return;
        }
    }

    /** Creates the screen for the intent above the others, closing those its flags clear. */
    public void open(ShadowActivity.IntentForResult next) throws Exception {
        Intent intent = next.intent;
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (clearTask || clearTop && screens.stream().anyMatch(screen -> screen.get().getClass() == type)) {
            while (!screens.isEmpty()) {
                ActivityController<? extends Activity> screen = screens.pop();
                screen.get().finish();
                screen.pause().stop().destroy();
                started.remove(screen.get());
                if (!clearTask && screen.get().getClass() == type) {
                    break;
                }
            }
        }
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.push(screen);
        started.put(screen.get(), next);
    }

    public Activity top() {
        return screens.peek().get();
    }

    /** The windows over the top screen that belong to it (its dialogs and popups), newest first. */
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (screens.isEmpty()) {
            return windows;
        }
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view != top().getWindow().getDecorView() && view.isShown() && activityOf(view.getContext()) == top()) {
                windows.add(0, view);
            }
        }
        return windows;
    }

    public View shownWindow() {
        List<View> windows = windows();
        return windows.isEmpty() ? null : windows.get(0);
    }

    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The view with that id name ("ID"), or the Nth shown one of those ("ID#N", from 1: a list's rows share ids). */
    public View find(String idName) {
        String[] parts = idName.split("#", 2);
        int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
        List<View> roots = windows();
        roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            List<View> views = new ArrayList<>();
            if (parts.length == 1) {
                views.add(root.findViewById(id));
            } else {
                findAll(root, id, views);
            }
            int n = parts.length == 1 ? 1 : Integer.parseInt(parts[1]);
            if (views.size() >= n && views.get(n - 1) != null) {
                return views.get(n - 1);
            }
        }
        throw new IllegalArgumentException("no view with id " + idName + " on " + top().getClass().getName());
    }

    public void findAll(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * The shown view whose text (or, for a text field, hint) is the given one, in the top screen's dialog or popup
     * first; one within the screen's bounds before one scrolled or clipped out of sight (a closed swipe menu's).
     */
    public View findText(String text, boolean hint) {
        List<View> roots = windows();
        roots.add(top().getWindow().getDecorView());
        for (boolean inSight : new boolean[] {true, false}) {
            this.inSight = inSight;
            for (View root : roots) {
                View view = findText(root, text, hint);
                if (view != null) {
                    return view;
                }
            }
        }
        throw new IllegalArgumentException("no shown view with " + (hint ? "id or hint " : "text ") + text + " on " + top().getClass().getName());
    }

    public View findText(View view, String text, boolean hint) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && (!inSight || view.getGlobalVisibleRect(new Rect())) && text.equals(String.valueOf(hint ? ((TextView) view).getHint() : ((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text, hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps or long-presses the view as a finger does: the nearest parent that takes it (a list's row goes to its
     * list's item listener); nothing happens on a disabled view.
     */
    public void press(View view, boolean longPress) {
        for (View target = view; target != null; ) {
            if (!target.isEnabled()) {
                notes.append("    disabled: nothing happens\n");
                return;
            }
            ViewParent parent = target.getParent();
            if (longPress ? target.isLongClickable() : target.isClickable()) {
                if (longPress) {
                    target.performLongClick();
                } else {
                    target.performClick();
                }
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                if (!longPress) {
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, target, position, list.getItemIdAtPosition(position));
                }
                return;
            }
            target = parent instanceof View ? (View) parent : null;
        }
        notes.append("    nothing takes the ").append(longPress ? "long press" : "tap").append('\n');
    }

    /** Drags a finger from the middle of the view by dx, dy pixels in ten moves, through its window as a touch goes. */
    public void drag(View view, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, action, x + dx * Math.min(i, 10) / 10f, y + dy * Math.min(i, 10) / 10f, 0));
        }
    }

    /**
     * Lets the given time pass on the main looper's clock, a quarter second at a time, and after each, runs the
     * main looper until the app's HTTP client has no call under way (but the ones the stand-in holds) and the
     * server's stand-in got no request for 100 ms, so answers arrive.
     */
    public void idle(long millis) throws InterruptedException {
        for (long passed = 0; ; passed += 250) {
            int served;
            do {
                served = server.served();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            } while (served != server.served() || ServerRule.calls() > server.held());
            if (passed >= millis) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    public void show(String what) throws Exception {
        step++;
        if (screens.isEmpty()) {
            System.out.println("[" + step + "] " + what + " -> no activity shown");
        } else {
            View window = shownWindow();
            System.out.println("[" + step + "] " + what + " -> " + top().getClass().getName() + (window != null ? " + " + windowName(window) : ""));
        }
        System.out.print(notes);
        notes.setLength(0);
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            StringBuilder text = new StringBuilder();
            if (toast.getView() != null) {
                collectTexts(toast.getView(), text, false);
            } else {
                text.append(" [").append((String) ReflectionHelpers.getField(shadowOf(toast), "text")).append(']');
            }
            System.out.println("    toast:" + text);
        }
        if (screens.isEmpty()) {
            return;
        }
        View window = shownWindow();
        View screen = top().getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts, true);
        System.out.println("    texts:" + texts);
        printWebViews(screen);
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, step + ".png");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (View over : windows()) {
            StringBuilder overTexts = new StringBuilder();
            collectTexts(over, overTexts, true);
            System.out.println("    " + (over == window ? "window" : "under it") + ":" + overTexts);
        }
        List<View> overs = windows();
        for (int i = overs.size() - 1; i >= 0; i--) {
            View over = overs.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) over.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(params.gravity, over.getWidth(), over.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()), params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            over.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    screen: " + png.getPath());
    }

    /** The dialog or popup window class a window view belongs to. */
    public static String windowName(View window) {
        Object owner = ReflectionHelpers.hasField(window.getClass(), "mWindow")
                ? ((android.view.Window) ReflectionHelpers.getField(window, "mWindow")).getCallback()
                : ReflectionHelpers.hasField(window.getClass(), "this$0") ? ReflectionHelpers.getField(window, "this$0") : window;
        return owner.getClass().getName();
    }

    /** Prints the address each shown web view last loaded (a page given as data: its base address; a script run on it is no page). */
    public void printWebViews(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            String url = web.getLastLoadedUrl();
            if ((url == null || url.startsWith("javascript:")) && web.getLastLoadDataWithBaseURL() != null) {
                url = "(page data at) " + web.getLastLoadDataWithBaseURL().baseUrl;
            }
            System.out.println("    web: " + url);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printWebViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void collectTexts(View view, StringBuilder texts, boolean shownOnly) {
        if (shownOnly && !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts, shownOnly);
            }
        }
    }
}
