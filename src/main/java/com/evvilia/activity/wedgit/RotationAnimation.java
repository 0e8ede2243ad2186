/*
 * Builds a 3D matrix for each frame with android.graphics.Camera. The angle is interpolated
 * linearly between the two degree values, and the camera is pushed along z and turned about Y. The
 * resulting matrix is then shifted so the turn happens around (centerX, centerY) rather than the
 * view's top-left corner.
 */
package com.evvilia.activity.wedgit;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through (centerX, centerY), from fromDegrees to toDegrees,
 * pushed back by depthZ (eased out when reverse), like a coin spinning.
 */
public class RotationAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private final Camera camera = new Camera();

    public RotationAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        // Example with depthZ 300: when reverse is true the depth runs from 0 to 300 over the
        // animation, and when false it runs from 300 to 0.
        camera.translate(0, 0, reverse ? depthZ * interpolatedTime : depthZ * (1 - interpolatedTime));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // Restoring right after getMatrix keeps the one shared Camera from piling up translations
        // and rotations across frames.
        camera.restore();
        // Pre-translating moves the pivot to the origin before the rotation applies, and the
        // post-translate puts it back.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
