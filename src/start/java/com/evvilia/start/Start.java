package com.evvilia.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import server.ImServer;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: Robolectric is its host here. It creates MyApplication, starts the server's stand-in
 * (server.StandInServer) and points HostManager at it, opens the manifest's launcher activity, then follows
 * its arguments in order:
 *   click=ID     taps the view with that id name (in the shown dialog first, else in the screen)
 *   type=ID=TEXT types TEXT into the view with that id name
 *   back         presses back
 *   link=URL     opens the link through UrlRouter.route, from the activity on top
 * After each step it prints the shown activity and its visible texts and writes target/start/N.png.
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

    public final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    public Application app;
    public int step;
    public final StandInServer server = new StandInServer();
    public final ImServer im = new ImServer(server);

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String host = server.start();
        HostManager.updateHost(host);
        QfImClient.INSTANCE.updateServerUrl(im.start()); // the IM server's stand-in, where the app's IM client connects
        System.out.println("server: " + host + ", IM: " + QfImClient.INSTANCE.serverUrl);
        follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("start");
        String args = System.getProperty("start.args", "");
        for (String arg : args.isEmpty() ? new String[0] : args.split("\n")) {
            if (arg.equals("back")) {
                Dialog dialog = shownDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
            } else if (arg.startsWith("click=")) {
                find(arg.substring(6)).performClick();
            } else if (arg.startsWith("link=")) {
                Intent intent = UrlRouter.INSTANCE.route(top(), arg.substring(5), null);
                if (intent != null) {
                    top().startActivity(intent);
                }
            } else if (arg.startsWith("type=")) {
                String[] parts = arg.substring(5).split("=", 2);
                ((TextView) find(parts[0])).setText(parts[1]);
            } else {
                throw new IllegalArgumentException("unknown step: " + arg);
            }
            idle();
            follow(null);
            show(arg);
        }
    }

    /** Starts the given intent, then every activity the app started, and drops finished ones. */
    public void follow(Intent intent) throws Exception {
        while (true) {
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                screens.push(Robolectric.buildActivity(type, intent).setup());
                intent = null;
                idle();
                continue;
            }
            if (!screens.isEmpty() && top().isFinishing()) {
                screens.pop().pause().stop().destroy();
                if (!screens.isEmpty()) {
                    screens.peek().restart().resume();
                }
                idle();
                continue;
            }
            return;
        }
    }

    public Activity top() {
        return screens.peek().get();
    }

    public Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = shownDialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = top().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on " + top().getClass().getName());
        }
        return view;
    }

    /** Runs the main looper until the server's stand-in got no request for 200 ms, so answers arrive. */
    public void idle() throws InterruptedException {
        int served;
        do {
            served = server.served();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        } while (served != server.served());
    }

    public void show(String what) throws Exception {
        step++;
        if (screens.isEmpty()) {
            System.out.println("[" + step + "] " + what + " -> no activity shown");
            return;
        }
        Dialog dialog = shownDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[" + step + "] " + what + " -> " + top().getClass().getName() + (dialog != null ? " + " + dialog.getClass().getName() : ""));
        System.out.println("    texts:" + texts);
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, step + ".png");
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    screen: " + png.getPath());
    }

    public void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
