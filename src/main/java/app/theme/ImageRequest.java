package app.theme;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** One image load of the app: Glide's request builder, made by ImageRequestBuilder. */
public class ImageRequest<T> extends RequestBuilder<T> {
    public ImageRequest(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
