/*
 * Holds fixed display settings that ImageLoader reads field by field. A mutable Builder collects
 * them, and build() copies them into a new instance, so later builder changes do not reach options
 * already built.
 */
package image;

import android.graphics.drawable.Drawable;

/**
 * How ImageLoader shows an image: the resource shown while loading (placeholder) and on failure
 * (error), 0 meaning the loader's default; drawables for those and for a null address (fallback);
 * rounded corners (radius, in dp), centre crop and a cross fade. Made with
 * ImageOptions.Companion.builder().
 */
public final class ImageOptions {

    /**
     * A static holder whose methods each start a new Builder, some with a placeholder or error
     * drawable already set.
     */
    public static final Companion Companion = new Companion();

    public final int placeholder;
    public final int error;
    /**
     * A placeholder given as a drawable (used when set).
     */
    public final Drawable placeholderDrawable;
    public final Drawable errorDrawable;
    public final Drawable fallbackDrawable;
    /**
     * ImageLoader multiplies this by the screen density and rounds: 4 dp at density 2.75 gives 11
     * px, and a result of 0 means no rounded corners.
     */
    public final int radius;
    /**
     * With a radius as well, the crop runs first and the corners are rounded after it.
     */
    public final boolean centerCrop;
    public final boolean crossFade;

    /**
     * Package-private, so code outside the package gets instances only through Builder.build().
     */
    ImageOptions(Builder builder) {
        this.placeholder = builder.placeholder;
        this.error = builder.error;
        this.placeholderDrawable = builder.placeholderDrawable;
        this.errorDrawable = builder.errorDrawable;
        this.fallbackDrawable = builder.fallbackDrawable;
        this.radius = builder.radius;
        this.centerCrop = builder.centerCrop;
        this.crossFade = builder.crossFade;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder builder() {
            return new Builder();
        }

        public Builder create() {
            return builder();
        }

        public Builder placeholder(int resId) {
            return builder().placeholder(resId);
        }

        public Builder placeholder(Drawable drawable) {
            return builder().placeholder(drawable);
        }

        public Builder error(Drawable drawable) {
            return builder().error(drawable);
        }

        public Builder newBuilder() {
            return builder();
        }
    }

    public static final class Builder {
        /**
         * Fields start at 0, null and false, which ImageLoader reads as no setting.
         */
        int placeholder;
        int error;
        Drawable placeholderDrawable;
        Drawable errorDrawable;
        Drawable fallbackDrawable;
        int radius;
        boolean centerCrop;
        boolean crossFade;

        public Builder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public Builder error(int resId) {
            this.error = resId;
            return this;
        }

        /**
         * Fills a field separate from placeholder(int); when both are set, ImageLoader uses the
         * drawable, and error works the same way.
         */
        public Builder placeholder(Drawable drawable) {
            this.placeholderDrawable = drawable;
            return this;
        }

        public Builder placeholderDrawable(Drawable drawable) {
            return placeholder(drawable);
        }

        public Builder error(Drawable drawable) {
            this.errorDrawable = drawable;
            return this;
        }

        public Builder fallback(Drawable drawable) {
            this.fallbackDrawable = drawable;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * Takes no argument and only ever sets true.
         */
        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public Builder crossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several options.
         */
        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
