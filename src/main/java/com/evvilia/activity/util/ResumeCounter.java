package com.evvilia.activity.util;

/**
 * A counter that the app's activity lifecycle callbacks reset to 0 on every activity resume.
 */
public class ResumeCounter {

    public static int count = 0;
}
