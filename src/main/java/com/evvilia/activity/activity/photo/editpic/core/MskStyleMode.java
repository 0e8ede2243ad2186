package com.evvilia.activity.activity.photo.editpic.core;

/**
 * How mosaic strokes cover the image: COMMONMSK with square blocks, BLUR with a blurred copy.
 */
public enum MskStyleMode {
    COMMONMSK,
    BLUR
}
