package audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Takes the audio focus for a short sound (a voice message), so music pauses while it plays.
 */
public final class AudioFocusManager {

    public static final AudioFocusManager INSTANCE = new AudioFocusManager();

    private AudioFocusManager() {
    }

    public void requestFocus(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        manager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
}
