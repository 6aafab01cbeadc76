/*
 * Feeds intro slides to a RecyclerView, one page per IntroItem. The constructor reads the root
 * config from the cache once, and every bind takes fonts, colors and flags from it through the
 * holder's adapter reference. Each bind shows a loading indicator and starts a Glide load whose
 * listener hides it, so binding and image callbacks share the holder's views. Only the last slide
 * gets an enter button, and its click listener finishes the activity.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.data.CacheDao;
import app.databinding.ActivityIntroSliderItemBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.IntroItem;
import app.model.StringResources;
import app.theme.FontManager;
import app.theme.ImageRequestBuilder;
import app.util.AppUtils;

import java.util.List;

public class IntroSliderAdapter extends RecyclerView.Adapter<IntroSliderAdapter.SlideViewHolder> {
    public FontManager fontManager;
    public AppCompatActivity activity;
    /**
     * App settings from rootConfig's app config: fonts, colors, the loading model and the intro
     * flags read on each bind.
     */
    public AppSettings colorScheme;
    public StringResources strings;
    public List<IntroItem> slides;
    /**
     * Kept so colorScheme and strings come from one config snapshot taken at construction.
     */
    public AppBootstrap rootConfig;
    /**
     * View used by the image listeners to anchor their failure snackbar.
     */
    public ViewGroup parentView;

    /**
     * cache.getRootConfig() must return non-null, or reading its app config throws here.
     */
    public IntroSliderAdapter(CacheDao cache, ViewGroup parentView, List<IntroItem> slides, FontManager fontManager, AppCompatActivity activity, boolean darkMode) {
        this.slides = slides;
        this.parentView = parentView;
        this.fontManager = fontManager;
        this.activity = activity;
        this.rootConfig = cache.getRootConfig();
        this.colorScheme = rootConfig.getAppConfig();
        this.strings = rootConfig.getAppText();
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_intro_slider_item, parent, false);
        // Bind the slide views; the id of the first missing one is reported
        int missingId = R.id.desc;
        TextView desc = (TextView) v.findViewById(R.id.desc);
        if (desc != null) {
            missingId = R.id.enter_btn;
            TextView enterBtn = (TextView) v.findViewById(R.id.enter_btn);
            if (enterBtn != null) {
                missingId = R.id.img;
                ImageView img = (ImageView) v.findViewById(R.id.img);
                if (img != null) {
                    missingId = R.id.img_full;
                    ImageView imgFull = (ImageView) v.findViewById(R.id.img_full);
                    if (imgFull != null) {
                        missingId = R.id.loading;
                        AVLoadingIndicatorView loading = (AVLoadingIndicatorView) v.findViewById(R.id.loading);
                        if (loading != null) {
                            // The layout root must be a LinearLayout; it is passed twice, as the
                            // binding's root and as slideLayout, whose background each bind
                            // colors.
                            LinearLayout rootLayout = (LinearLayout) v;
                            missingId = R.id.title;
                            TextView title = (TextView) v.findViewById(R.id.title);
                            if (title != null) {
                                ActivityIntroSliderItemBinding binding = new ActivityIntroSliderItemBinding(rootLayout, desc, enterBtn, img, imgFull, loading, rootLayout, title);
                                return new SlideViewHolder(binding, this);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one findViewById returned null; missingId then holds the id checked
        // last, so the message names that view.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(SlideViewHolder holder, int position) {
        // Slides are read through the holder's adapter reference, which is this adapter.
        IntroItem slide = holder.adapter.slides.get(position);
        holder.binding.slideLayout.setBackgroundColor(AppUtils.parseColor(slide.getBackgroundColor()));
        // Text shorter than two characters hides the title: "" or "A" is hidden, "Hi" is shown.
        // getText() must not return null.
        if (slide.getText().length() < 2) {
            holder.binding.title.setVisibility(View.GONE);
        } else {
            holder.binding.title.setVisibility(View.VISIBLE);
            // The title and the enter button pass true to getTypeface, while the description
            // passes false.
            holder.binding.title.setTypeface(holder.adapter.fontManager.getTypeface(holder.adapter.colorScheme.getFontOfAppEnvironment(), true));
            holder.binding.title.setText(slide.getText());
            holder.binding.title.setTextColor(AppUtils.parseColor(slide.getTextColor()));
        }

        if (slide.getDescription().length() < 2) {
            holder.binding.desc.setVisibility(View.GONE);
        } else {
            holder.binding.desc.setVisibility(View.VISIBLE);
            holder.binding.desc.setTypeface(holder.adapter.fontManager.getTypeface(holder.adapter.colorScheme.getFontOfAppEnvironment(), false));
            holder.binding.desc.setText(slide.getDescription());
            holder.binding.desc.setTextColor(AppUtils.parseColor(slide.getTextColor()));
        }

        // The indicator is shown on every bind, and only the image listener hides it when the load
        // ends.
        holder.binding.loading.setIndicator(holder.adapter.colorScheme.getLoadingModel());
        holder.binding.loading.setIndicatorColor(AppUtils.parseColor(slide.getTextColor()));
        holder.binding.loading.setVisibility(View.VISIBLE);

        // The flag must equal "1" after trimming: " 1 " picks the full-screen image view, and "0"
        // or "" picks the thumbnail view. Each branch loads into one view and leaves the other as
        // it is.
        if (holder.adapter.colorScheme.getAppIntroFullscreenImage().trim().equals("1")) {
            ImageRequestBuilder builder = AppUtils.getGlideRequestsFor(holder.adapter.activity);
            builder.apply(AppUtils.glideOptions(holder.adapter.activity, holder.adapter.colorScheme.getImageCaching()));
            builder.load(slide.getImg()).listener(new PageImageListener(holder)).into(holder.binding.imgFull);
        } else {
            ImageRequestBuilder builder = AppUtils.getGlideRequestsFor(holder.adapter.activity);
            builder.apply(AppUtils.glideOptions(holder.adapter.activity, holder.adapter.colorScheme.getImageCaching()));
            builder.load(slide.getImg()).listener(new ThumbnailImageListener(holder)).into(holder.binding.img);
        }

        // Hidden first because holders are recycled; without this a recycled last-slide holder
        // would show the button on another page.
        holder.binding.enterBtn.setVisibility(View.GONE);

        // With four slides only position 3 shows the button, and only when the flag is "1";
        // otherwise no slide has one.
        if (holder.adapter.colorScheme.getAppIntroActiveEnterBtnOnEnd().trim().equals("1")) {
            if (position == holder.adapter.slides.size() - 1) {
                holder.binding.enterBtn.setVisibility(View.VISIBLE);
                holder.binding.enterBtn.setTypeface(holder.adapter.fontManager.getTypeface(holder.adapter.colorScheme.getFontOfAppEnvironment(), true));
                holder.binding.enterBtn.setText(holder.adapter.strings.getEnterToApp());
                holder.binding.enterBtn.setTextColor(AppUtils.parseColor(holder.adapter.colorScheme.getAppOnButtonTextColor()));
                GradientDrawable drawable = new GradientDrawable();
                // The card radius string is parsed to an int, with zero as the fallback, and
                // converted from dp to pixels.
                drawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(holder.adapter.colorScheme.getAppEnvironmentCardRadius())));
                drawable.setColor(AppUtils.parseColor(holder.adapter.colorScheme.getAppIntroEnterBtnColor()));
                holder.binding.enterBtn.setBackground(drawable);
                holder.binding.enterBtn.setOnClickListener(new FinishActivityClickListener(holder));
            }
        }

    }

    @Override
    public int getItemCount() {
        return slides.size();
    }

    /**
     * Holds the binding plus the adapter reference that the click and image listeners follow to
     * reach the activity, settings and strings.
     */
    public class SlideViewHolder extends RecyclerView.ViewHolder {
        public final IntroSliderAdapter adapter;
        public ActivityIntroSliderItemBinding binding;

        SlideViewHolder(ActivityIntroSliderItemBinding binding, IntroSliderAdapter adapter) {
            super(binding.rootView);
            this.binding = binding;
            this.adapter = adapter;
        }
    }
}
