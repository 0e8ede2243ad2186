// Stand-in for androidx's LinearOutSlowInInterpolator (not served): the Support Library's one does the work.
package androidx.interpolator.view.animation;

/**
 * Material "decelerate" interpolator.
 */
public class LinearOutSlowInInterpolator extends android.support.v4.view.animation.LinearOutSlowInInterpolator {
}
