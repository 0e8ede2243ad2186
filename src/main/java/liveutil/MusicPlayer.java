/*
 * Holds one shared MediaPlayer for a live's music; stop() releases it and clears the field.
 */
package liveutil;

import android.media.MediaPlayer;

/** Plays the background music of a live. */
public final class MusicPlayer {
    private static MediaPlayer player;

    private MusicPlayer() {
    }

    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public static void stop() {
        if (player != null) {
            player.release();
            // Once cleared, isPlaying() reads false and a second stop() does nothing.
            player = null;
        }
    }
}
