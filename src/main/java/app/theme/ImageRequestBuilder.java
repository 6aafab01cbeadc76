/*
 * Hands out typed Glide image requests from one RequestManager created for the given context. as()
 * pairs the app-wide Glide instance with that manager and the wanted resource class, and
 * asDrawable, asGif and load narrow a request to drawables, GIFs or a URL. The three option
 * methods all change the manager's default options, so they shape every request built through this
 * builder after the call, and each returns the builder for chaining.
 */
package app.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

/**
 * Starts the app's image loads: Glide's request manager for a context (bound to the activity's
 * lifecycle when the context is one), handing out ImageRequests.
 */
public class ImageRequestBuilder {
    public final Context context;
    public final RequestManager requestManager;

    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.requestManager = Glide.with(context);
    }

    public <T> ImageRequest<T> as(Class<T> resourceClass) {
        return new ImageRequest<>(Glide.get(context), requestManager, resourceClass, context);
    }

    public ImageRequest<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public ImageRequest<GifDrawable> asGif() {
        // The decode-type options are locked, so that options object cannot be modified
        // afterwards.
        return (ImageRequest<GifDrawable>) as(GifDrawable.class).apply(RequestOptions.decodeTypeOf(GifDrawable.class).lock());
    }

    public ImageRequest<Drawable> load(String url) {
        return (ImageRequest<Drawable>) asDrawable().load(url);
    }

    public ImageRequestBuilder applyDefaultRequestOptions(RequestOptions options) {
        requestManager.applyDefaultRequestOptions(options);
        return this;
    }

    public ImageRequestBuilder apply(RequestOptions options) {
        return applyDefaultRequestOptions(options);
    }

    public ImageRequestBuilder applyDefaultOptions(RequestOptions options) {
        return applyDefaultRequestOptions(options);
    }
}
