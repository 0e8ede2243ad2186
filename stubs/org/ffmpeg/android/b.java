// Stand-in for ffmpeg-android's ShellUtils (obfuscated as b; not served): the shell callback type.
package org.ffmpeg.android;

public class b {

    /**
     * Hears a shell run: each output line (a(String)), then its exit code (a(int)).
     */
    public interface a {
        void a(String line);

        void a(int exitCode);
    }
}
