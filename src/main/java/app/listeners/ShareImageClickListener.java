/*
 * Shares the gallery image currently shown. It loads the image as a Bitmap through the app's Glide
 * request builder, writes it as a PNG into the cache directory, and starts a chooser with an
 * ACTION_SEND intent carrying the image URI and a share text. The ready path and showImageError
 * both put the share button and icon back and hide the progress indicator. Writing the file and
 * building the URI happen inside the target's ready callback, after the bitmap has been decoded.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.quiz.view.click.DebouncedClickListener;
import app.theme.ImageRequest;
import app.theme.ImageRequestBuilder;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.GalleryShowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

public class ShareImageClickListener extends DebouncedClickListener {
    public final GalleryShowActivity activity;

    public ShareImageClickListener(GalleryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // While the image loads, the button is disabled and shows progress. The ready, failed
        // and cleared paths restore it.
        activity.binding.shareIcon.setVisibility(View.GONE);
        activity.binding.shareProgress.setVisibility(View.VISIBLE);
        activity.binding.shareButton.setEnabled(false);

        ImageRequestBuilder builder = AppUtils.getGlideRequestsFor(activity.activity);
        // A null builder stops the click here with a NullPointerException, before any load starts.
        Objects.requireNonNull(builder);
        ImageRequest request = (ImageRequest) builder
                .as(Bitmap.class)
                .apply(RequestOptions.decodeTypeOf(Bitmap.class));
        // The image at startPosition is loaded, so that index must be valid in imagePaths.
        request.load(activity.imagePaths.get(activity.startPosition))
                .into(new CustomTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        Bitmap bitmap = (Bitmap) resource;
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, activity.strings.getShare());
                        // A random UUID name gives every share its own file, so an earlier shared
                        // file is not overwritten.
                        File imageFileToShare = new File(activity.activity.getCacheDir(), UUID.randomUUID().toString() + ".png");
                        try (FileOutputStream output = new FileOutputStream(imageFileToShare)) {
                            // PNG is lossless, so the quality argument 100 has no effect. A false
                            // return from compress is turned into an IOException so it takes the
                            // same error path as a write failure.
                            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                                throw new IOException("Bitmap could not be written");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            showImageError();
                            // The return skips the share intent; showImageError has already
                            // re-enabled the button.
                            return;
                        }

                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(activity.context, "com.almelix.tameshk.provider", imageFileToShare);
                        } else {
                            uri = Uri.fromFile(imageFileToShare);
                        }
                        activity.binding.shareIcon.setVisibility(View.VISIBLE);
                        activity.binding.shareProgress.setVisibility(View.GONE);
                        activity.binding.shareButton.setEnabled(true);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.setType("image/*");
                        // The chooser uses the same share string as its title and as the intent's
                        // EXTRA_TEXT.
                        activity.startActivity(Intent.createChooser(share, activity.strings.getShare()));
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        showImageError();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        showImageError();
                    }
                });
    }

    /** Restores the share button and shows the image error, for every path where no file is shared. */
    private void showImageError() {
        activity.binding.shareIcon.setVisibility(View.VISIBLE);
        activity.binding.shareProgress.setVisibility(View.GONE);
        activity.binding.shareButton.setEnabled(true);
        AppUtils.showSnackbar(activity.settings, activity.activity, activity.binding.rootLayout, activity.strings.getErrorCantLoadImage());
    }
}
