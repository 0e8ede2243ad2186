package image;

/**
 * How ImageLoader shows an image: the resource shown while loading (placeholder) and on failure
 * (error); 0 means the loader's default. Made with ImageOptions.Companion.builder().
 */
public final class ImageOptions {

    public static final Companion Companion = new Companion();

    public final int placeholder;
    public final int error;

    ImageOptions(Builder builder) {
        this.placeholder = builder.placeholder;
        this.error = builder.error;
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder builder() {
            return new Builder();
        }
    }

    public static final class Builder {
        int placeholder;
        int error;

        public Builder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public Builder error(int resId) {
            this.error = resId;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
