package transform;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * A Glide transformation that blurs the picture: it is scaled down by sampling, then blurred with
 * the given radius.
 */
public class BlurTransform extends BlurTransformation {

    public BlurTransform(int radius, int sampling) {
        super(radius, sampling);
    }
}
