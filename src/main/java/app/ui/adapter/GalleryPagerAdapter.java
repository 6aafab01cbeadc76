/*
 * Supplies ViewPager pages that each show one image URL in a zoomable ImageViewTouch, loaded
 * through Glide with a small thumbnail first. instantiateItem inflates the page, adds it to the
 * container and returns its root view as the page key. isViewFromObject matches views against that
 * key by identity, and destroyItem removes the same view from the container.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.almelix.tameshk.R;

import app.databinding.PagerItemBinding;
import app.theme.ImageRequestBuilder;
import app.util.AppUtils;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter {
    public List<String> images = new ArrayList<>();
    public Context context;
    public OnGalleryClickListener listener;
    /**
     * Holds only the binding of the most recently instantiated page; each instantiateItem call
     * replaces it.
     */
    public PagerItemBinding binding;

    public GalleryPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_pager_item, container, false);
        ImageViewTouch imageView = (ImageViewTouch) view.findViewById(R.id.image_view);
        // A layout without the image_view ID fails fast, with the resource name of the missing
        // view in the message.
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new PagerItemBinding((FrameLayout) view, imageView);

        ImageRequestBuilder requestLoader = AppUtils.getGlideRequests(context);
        // thumbnail(0.15f) has Glide load a copy at 15% of the target size and show it until the
        // full image arrives.
        requestLoader.load(images.get(position))
                .thumbnail(0.15f)
                .into(binding.image);

        // FIT_WIDTH scales the image so that its width fills the view.
        binding.image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_WIDTH);
        binding.image.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {

            }
        });

        // The root that is added here is the same object returned below, which is what lets
        // isViewFromObject and destroyItem find the page.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnGalleryClickListener { }
}
