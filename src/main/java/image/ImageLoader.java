package image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows images in ImageViews. No image library is bundled, so nothing is fetched: a view gets
 * its placeholder (the options' one, else the default given to init). The error resource and
 * the request headers are only recorded.
 */
public final class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * The same loader, as Kotlin callers' ImageLoader.Companion.
     */
    public static final ImageLoader Companion = INSTANCE;

    private int defaultPlaceholder;
    private int defaultError;
    /**
     * Headers for image requests (the user agent).
     */
    private Map<String, String> headers = Collections.emptyMap();

    private ImageLoader() {
    }

    /**
     * placeholderRes and errorRes are resource ids (colours or drawables) used when a load's
     * options name none.
     */
    public void init(Context context, int placeholderRes, int errorRes) {
        this.defaultPlaceholder = placeholderRes;
        this.defaultError = errorRes;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = new HashMap<>(headers);
    }

    public void loadImage(ImageView view, String url, ImageOptions options) {
        load(view, url, options);
    }

    public void loadImage(ImageView view, String url) {
        load(view, url, null);
    }

    /**
     * Shows a drawable or mipmap resource.
     */
    public void loadResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public void loadUrl(ImageView view, String url, ImageOptions options) {
        load(view, url, options);
    }

    public void loadUri(ImageView view, Uri uri, ImageOptions options) {
        load(view, String.valueOf(uri), options);
    }

    public void display(ImageView view, Uri uri, ImageOptions options) {
        loadUri(view, uri, options);
    }

    public void load(ImageView view, Uri uri) {
        loadUri(view, uri, null);
    }

    /**
     * Shows a drawable or mipmap resource (the options have nothing to add to a local resource).
     */
    public void loadResource(ImageView view, int resId, ImageOptions options) {
        loadResource(view, resId);
    }

    public void loadRes(ImageView view, int resId, ImageOptions options) {
        loadResource(view, resId);
    }

    public void load(ImageView view, String url, ImageOptions options) {
        if (options != null && options.placeholderDrawable != null) {
            view.setImageDrawable(options.placeholderDrawable);
            return;
        }
        int placeholder = options != null && options.placeholder != 0 ? options.placeholder : defaultPlaceholder;
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        } else {
            view.setImageDrawable(null);
        }
    }
}
