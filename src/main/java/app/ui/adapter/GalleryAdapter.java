/*
 * Binds a list of SlideImage entries to RecyclerView rows, each showing a loading indicator over
 * an image fetched with Glide. onCreateViewHolder inflates the row and builds its
 * GalleryItemBinding by hand. bind styles and shows the indicator and starts the load.
 * GlideLoadListener hides the indicator when the load ends and, on failure, shows a snackbar using
 * this adapter's settings, activity, parent and styles. PhysicalGalleryClickListener forwards taps
 * to the listener registered through setOnItemClickListener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.data.CacheDao;
import app.databinding.GalleryItemBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.content.SlideImage;
import app.theme.FontManager;
import app.theme.ImageRequestBuilder;
import app.util.AppUtils;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {

    public interface OnGalleryItemClickListener {
        void onItemClick(int position);
    }

    public List<SlideImage> images;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it stays null.
     */
    public OnGalleryItemClickListener listener;
    public AppCompatActivity activity;
    public ViewGroup parent;
    public AppSettings settings;
    public StringResources styles;
    public AppBootstrap provider;

    public GalleryAdapter(CacheDao cacheDao, ViewGroup parent, List<SlideImage> images,
                          FontManager fontHelper, AppCompatActivity activity, boolean rtl) {
        this.images = images;
        this.parent = parent;
        this.activity = activity;
        // cacheDao must not be null, and its root config must provide both the app config and the
        // app text.
        this.provider = cacheDao.getRootConfig();
        this.settings = this.provider.getAppConfig();
        this.styles = this.provider.getAppText();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
        viewHolder.bind(images.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_gallery_item, parent, false);
        // missingId tracks the required view looked up last, so the exception names the first one
        // absent. For example, if image is found but loading is not, the message names
        // R.id.loading.
        int missingId = R.id.image;
        ImageView image = (ImageView) view.findViewById(R.id.image);
        if (image != null) {
            missingId = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
            if (loading != null) {
                // The same LinearLayout fills both the first and the last binding argument. The
                // cast requires the inflated root of product_gallery_item to be a LinearLayout.
                LinearLayout root = (LinearLayout) view;
                GalleryItemBinding binding = new GalleryItemBinding(root, image, loading, root);
                return new GalleryViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setOnItemClickListener(OnGalleryItemClickListener listener) {
        this.listener = listener;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public GalleryItemBinding binding;
        // Enclosing adapter, reached by the load and click listeners
        public final GalleryAdapter adapter = GalleryAdapter.this;

        public GalleryViewHolder(GalleryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SlideImage item, int position) {
            // The indicator is made visible on every bind because a previous load's listener may
            // have hidden it on this recycled holder.
            binding.loading.setIndicator(settings.getLoadingModel());
            binding.loading.setIndicatorColor(AppUtils.parseColor(settings.getLoadingColor()));

            binding.loading.setVisibility(View.VISIBLE);

            // Default options, including the image caching setting, are applied to the builder
            // before load, so they take effect for this request.
            ImageRequestBuilder requestLoader = AppUtils.getGlideRequestsFor(activity);
            requestLoader.applyDefaultRequestOptions(AppUtils.glideOptions(activity, settings.getImageCaching()));
            requestLoader.load(item.getImageUrl())
                    .listener(new GlideLoadListener(this))
                    .into(binding.image);

            // position is captured now, so the click listener reports the position at bind time
            // rather than looking it up at click time.
            binding.image.setOnClickListener(new PhysicalGalleryClickListener(this, position));
        }
    }
}
