package com.evvilia.activity.activity.photo.editpic.core;

/**
 * What a touch on the image editor does: nothing, draw a doodle, paint mosaic, or move the clip
 * frame.
 */
public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
