package com.evvilia.activity.wedgit;

import android.view.GestureDetector;

/** A gesture listener that does nothing unless a method is overridden. */
public class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
}
