package image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.Map;

/**
 * Shows images in ImageViews through Glide: a web address (asked for with the headers given to
 * setHeaders, such as the user agent), a file path, a file or content URI, or a resource. A view
 * shows the options' placeholder while loading and their error image when the load fails; where the
 * options name none, the defaults given to init.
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
    private Headers headers = Headers.DEFAULT;
    private static final ImageOptions NONE = ImageOptions.builder().build();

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
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        this.headers = builder.build();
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
        show(view, resId, null);
    }

    public void loadUrl(ImageView view, String url, ImageOptions options) {
        load(view, url, options);
    }

    public void loadUri(ImageView view, Uri uri, ImageOptions options) {
        load(view, uri == null ? null : uri.toString(), options);
    }

    public void display(ImageView view, Uri uri, ImageOptions options) {
        loadUri(view, uri, options);
    }

    public void load(ImageView view, Uri uri) {
        loadUri(view, uri, null);
    }

    public void loadResource(ImageView view, int resId, ImageOptions options) {
        show(view, resId, options);
    }

    public void loadRes(ImageView view, int resId, ImageOptions options) {
        loadResource(view, resId, options);
    }

    /**
     * url: a web address, a file path, or a file, content or resource URI.
     */
    public void load(ImageView view, String url, ImageOptions options) {
        boolean web = url != null && (url.startsWith("http://") || url.startsWith("https://"));
        show(view, web ? new GlideUrl(url, headers) : url, options);
    }

    private void show(ImageView view, Object model, ImageOptions options) {
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isDestroyed()) {
            return; // Glide starts no load for a closed screen
        }
        ImageOptions o = options != null ? options : NONE;
        RequestOptions request = o.placeholderDrawable != null ? RequestOptions.placeholderOf(o.placeholderDrawable)
                : RequestOptions.placeholderOf(o.placeholder != 0 ? o.placeholder : defaultPlaceholder);
        request = o.errorDrawable != null ? request.error(o.errorDrawable) : request.error(o.error != 0 ? o.error : defaultError);
        if (o.fallbackDrawable != null) {
            request = request.fallback(o.fallbackDrawable);
        }
        int radius = Math.round(o.radius * view.getResources().getDisplayMetrics().density);
        if (o.centerCrop && radius > 0) {
            request = request.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)));
        } else if (o.centerCrop) {
            request = request.centerCrop();
        } else if (radius > 0) {
            request = request.transform(new RoundedCorners(radius));
        }
        RequestBuilder<Drawable> builder = Glide.with(view).load(model).apply(request);
        (o.crossFade ? builder.transition(DrawableTransitionOptions.withCrossFade()) : builder).into(view);
    }
}
