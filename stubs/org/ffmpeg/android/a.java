// Stand-in for ffmpeg-android's FfmpegController (obfuscated as a; not served): there is no ffmpeg here, so the
// "compressed" video is the input copied unchanged.
package org.ffmpeg.android;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class a {

    public a(Context context, File workDir) {
    }

    /**
     * Writes in to out at width x height; here a plain copy, exit code 0, or 1 when the copy fails.
     */
    public void a(String in, String out, int width, int height, b.a callback) {
        try {
            Files.copy(new File(in).toPath(), new File(out).toPath(), StandardCopyOption.REPLACE_EXISTING);
            callback.a(0);
        } catch (IOException e) {
            callback.a(e.getMessage());
            callback.a(1);
        }
    }
}
