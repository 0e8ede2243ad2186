package com.evvilia.activity.event.video;

/** Asks the video picking screens to close (a video was published). */
public class CloseEvent {
}
