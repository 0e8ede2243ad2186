package image;

import android.graphics.drawable.Drawable;

/**
 * How ImageLoader shows an image: the resource shown while loading (placeholder) and on failure
 * (error); 0 means the loader's default. Made with ImageOptions.Companion.builder().
 */
public final class ImageOptions {

    public static final Companion Companion = new Companion();

    public final int placeholder;
    public final int error;
    /**
     * A placeholder given as a drawable (used when set).
     */
    public final Drawable placeholderDrawable;

    ImageOptions(Builder builder) {
        this.placeholder = builder.placeholder;
        this.error = builder.error;
        this.placeholderDrawable = builder.placeholderDrawable;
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
        int placeholder;
        int error;
        Drawable placeholderDrawable;

        public Builder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public Builder error(int resId) {
            this.error = resId;
            return this;
        }

        public Builder placeholder(Drawable drawable) {
            this.placeholderDrawable = drawable;
            return this;
        }

        public Builder placeholderDrawable(Drawable drawable) {
            return placeholder(drawable);
        }

        /**
         * Error and fallback drawables, corner radius, crop and fade shape a fetched image; no
         * image is fetched, so they have no effect.
         */
        public Builder error(Drawable drawable) {
            return this;
        }

        public Builder fallback(Drawable drawable) {
            return this;
        }

        public Builder radius(int radius) {
            return this;
        }

        public Builder centerCrop() {
            return this;
        }

        public Builder crossFade(boolean crossFade) {
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
