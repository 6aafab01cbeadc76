/*
 * Shows a list of purchase transactions, each a card with a title, amount, date, factor id,
 * tracking code and a colored status badge. onCreateViewHolder inflates item_purchase and looks up
 * each required child view in turn, throwing if one is absent, then wraps them in a
 * PurchaseItemBinding held by the view holder. onBindViewHolder sets the typeface and color of
 * every text from AppSettings, colors the status badge by the transaction's status, and fills the
 * text from the Transaction and StringResources. Settings and strings are taken from the
 * AppBootstrap once, in the constructor.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;

import app.databinding.PurchaseItemBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.Transaction;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder> {

    public AppCompatActivity activity;
    /**
     * Holds the constructor's theme flag and is passed as the mode argument of every color
     * resolver in onBindViewHolder.
     */
    public boolean boool;
    public List<Transaction> items;
    public AppSettings settings;
    public StringResources strings;

    public FontManager fontProvider;

    public PurchaseAdapter(List<Transaction> data, AppBootstrap config, FontManager fontProvider, AppCompatActivity activity, boolean theme) {
        this.items = data;
        this.settings = config.getAppConfig();
        this.strings = config.getAppText();
        this.fontProvider = fontProvider;
        this.activity = activity;
        boool = theme;
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase, parent, false);
        // missingId is moved forward before each lookup, so the exception names the first absent
        // view; e.g. a layout lacking R.id.status fails with that resource name after card, date,
        // factor_id and price_amount were found.
        int missingId = R.id.card;
        CardView card = (CardView) view.findViewById(R.id.card);
        if (card != null) {
            missingId = R.id.date;
            TextView date = (TextView) view.findViewById(R.id.date);
            if (date != null) {
                missingId = R.id.factor_id;
                TextView factorId = (TextView) view.findViewById(R.id.factor_id);
                if (factorId != null) {
                    missingId = R.id.price_amount;
                    TextView priceAmount = (TextView) view.findViewById(R.id.price_amount);
                    if (priceAmount != null) {
                        // The layout root must itself be a LinearLayout or this cast throws
                        // ClassCastException; it is passed to the binding both as the root and as
                        // the item container.
                        LinearLayout root = (LinearLayout) view;
                        missingId = R.id.status;
                        TextView status = (TextView) view.findViewById(R.id.status);
                        if (status != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) view.findViewById(R.id.title);
                            if (title != null) {
                                missingId = R.id.tracking_code;
                                TextView trackingCode = (TextView) view.findViewById(R.id.tracking_code);
                                if (trackingCode != null) {
                                    PurchaseItemBinding binding = new PurchaseItemBinding(root, card, date, factorId, priceAmount, root, status, title, trackingCode);
                                    return new PurchaseViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Report which required view is missing from the layout
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        Transaction item = items.get(position);

        // All six texts use the typeface with its flag set to true, from the same font setting.
        holder.binding.priceAmount.setTypeface(fontProvider.getTypeface(settings.getFontOfAppEnvironment(), true));
        holder.binding.date.setTypeface(fontProvider.getTypeface(settings.getFontOfAppEnvironment(), true));
        holder.binding.status.setTypeface(fontProvider.getTypeface(settings.getFontOfAppEnvironment(), true));
        holder.binding.factorId.setTypeface(fontProvider.getTypeface(settings.getFontOfAppEnvironment(), true));
        holder.binding.title.setTypeface(fontProvider.getTypeface(settings.getFontOfAppEnvironment(), true));
        holder.binding.trackingCode.setTypeface(fontProvider.getTypeface(settings.getFontOfAppEnvironment(), true));

        holder.binding.priceAmount.setTextColor(AppUtils.resolveTextColor(activity, boool, settings.getPriceTextColor(), 5));
        holder.binding.date.setTextColor(AppUtils.resolveTextColor(activity, boool, settings.getAppEnvironmentTransparentTextColor(), 2));
        // Status text is always white because it is drawn over the colored badge built below.
        holder.binding.status.setTextColor(Color.WHITE);
        holder.binding.factorId.setTextColor(AppUtils.resolveTextColor(activity, boool, settings.getAppEnvironmentTextColor(), 5));
        holder.binding.title.setTextColor(AppUtils.resolveTextColor(activity, boool, settings.getAppEnvironmentTextColor(), 5));
        holder.binding.trackingCode.setTextColor(AppUtils.resolveTextColor(activity, boool, settings.getAppEnvironmentTransparentTextColor(), 3));

        // The badge uses the same radius setting as the card, in dp, falling back to 0 when the
        // setting is not a number.
        GradientDrawable paidDrawable = new GradientDrawable();
        paidDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));

        // Status "paid" gets the active color and the paid label, and "expired" gets the inactive
        // color and the expired label. Any other value falls through to the unpaid color and the
        // not-paid label. Matching is exact and case-sensitive, so "Paid" counts as unpaid.
        if (item.getStatus().equals("paid")) {
            paidDrawable.setColor(AppUtils.parseColor(settings.getAppEnvironmentActiveColor()));
            holder.binding.status.setText(strings.getPaid());
        } else if (item.getStatus().equals("expired")) {
            paidDrawable.setColor(AppUtils.parseColor(settings.getAppEnvironmentInactiveColor()));
            holder.binding.status.setText(strings.getExpired());
        } else {
            paidDrawable.setColor(AppUtils.parseColor(settings.getAppEnvironmentUnpaidColor()));
            holder.binding.status.setText(strings.getNotPaid());
        }


        holder.binding.status.setBackground(paidDrawable);
        // A non-numeric amount shows as 0. The formatted number is followed by a space and the
        // currency text.
        holder.binding.priceAmount.setText(AppUtils.formatNumber(settings, AppUtils.parseIntOrZero(item.getAmount())) + " " + strings.getCurrency());
        holder.binding.date.setText(AppUtils.formatDate(settings, item.getDate()));
        // The id goes through localizeDigits, while the tracking code on the next line is shown as
        // stored; both get their label and ": " in front.
        holder.binding.factorId.setText(strings.getFactorId() + ": " + AppUtils.localizeDigits(settings, item.getId()));
        holder.binding.trackingCode.setText(strings.getTrackingCode() + ": " +  item.getTrackingCode());
        holder.binding.title.setText(item.getTitle());
        holder.binding.card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, activity, boool, settings.getAppEnvironmentBoxesBackgroundColor(), 3));
        holder.binding.card.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PurchaseViewHolder extends RecyclerView.ViewHolder {

        public PurchaseItemBinding binding;

        public PurchaseViewHolder(PurchaseItemBinding binding) {
            super(binding.root);

            this.binding = binding;
        }
    }
}
