// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan:autosize, not served).
package me.jessyan.autosize.internal;

/**
 * A screen that names its own design size: adapted by width or height, in dp (0 keeps the
 * app-wide size). The stand-in does no adapting, so this is only declared.
 */
public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
