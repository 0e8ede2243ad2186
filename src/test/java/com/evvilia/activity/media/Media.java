package com.evvilia.activity.media;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evvilia.activity.ServerRule;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The media tests' picture files, finger strokes and waits. */
final class Media {
    private Media() {
    }

    /** A w x h PNG of one colour. */
    static String png(File dir, String name, int w, int h, int rgb) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < w * h; i++) {
            img.setRGB(i % w, i / w, rgb);
        }
        File file = new File(dir, name);
        ImageIO.write(img, "png", file);
        return file.getPath();
    }

    /** A finger drawn through the view's middle, from 40px left of it to 80px right. */
    static void stroke(View view) {
        float x = view.getWidth() / 2f - 40, y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), actions[i], x + 40 * Math.min(i, 3), y, 0));
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Does what asks the server (after its animations), and waits for the answer. */
    static void ask(ServerRule rule, Runnable action) throws InterruptedException {
        int served = rule.server.served();
        action.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> rule.server.served() > served);
        rule.settle();
    }
}
