/*
 * Shows orders as styled cards in a RecyclerView. onCreateViewHolder inflates the order item
 * layout and resolves each required child, throwing a NullPointerException that names the first
 * missing one. onBindViewHolder sets fonts and colors through StyleUtils and the settings, fills
 * in the date and a title made from the order id, and maps the status string to a fixed badge
 * color and a localized label. Unknown statuses fall back to the configured unpaid color and show
 * the raw status text. Each card click goes to an OrderItemClickListener built from the holder and
 * its position.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.mikepenz.iconics.view.IconicsImageView;

import app.databinding.OrderItemBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.Order;
import app.model.StringResources;
import app.style.StyleUtils;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the item count and binding follow whatever this list contains.
     */
    public List<Order> orders;
    public AppSettings settings;
    public StringResources strings;
    public OrderClickListener clickListener;
    public FontManager fontManager;
    public AppCompatActivity activity;
    /**
     * Passed as the boolean argument to the color resolvers; it has no effect on any text in this
     * adapter.
     */
    public boolean showPrice;

    public interface OrderClickListener {

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public OrderItemBinding binding;
        /**
         * Lets code that has only the holder reach the enclosing adapter's fields.
         */
        public OrderAdapter adapter = OrderAdapter.this;

        public OrderViewHolder(OrderItemBinding b) {
            super(b.rootView);
            this.binding = b;
        }
    }

    public OrderAdapter(List<Order> orders, AppBootstrap bootstrap, FontManager fontManager, AppCompatActivity activity, boolean showPrice) {
        this.orders = orders;
        this.settings = bootstrap.getAppConfig();
        this.strings = bootstrap.getAppText();
        this.fontManager = fontManager;
        this.activity = activity;
        this.showPrice = showPrice;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        // Tracks the view being looked up so a missing one can be named in the error.
        int missingId = R.id.arrow;
        IconicsImageView arrow = (IconicsImageView) view.findViewById(R.id.arrow);
        if (arrow != null) {
            missingId = R.id.card;
            CardView card = (CardView) view.findViewById(R.id.card);
            if (card != null) {
                missingId = R.id.date;
                TextView date = (TextView) view.findViewById(R.id.date);
                if (date != null) {
                    // The root is cast before the remaining lookups; a non-LinearLayout root fails
                    // here with ClassCastException rather than the named error.
                    LinearLayout layout = (LinearLayout) view;
                    missingId = R.id.status;
                    TextView status = (TextView) view.findViewById(R.id.status);
                    if (status != null) {
                        missingId = R.id.title;
                        TextView title = (TextView) view.findViewById(R.id.title);
                        if (title != null) {
                            // The same layout fills both the root slot and a content slot of the
                            // binding.
                            return new OrderViewHolder(new OrderItemBinding(layout, arrow, card, date, layout, status, title));
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        final Order order = orders.get(position);

        // Date uses the false font variant, status and title the true one.
        StyleUtils.applyFontStyle(settings, fontManager, false, holder.binding.date);
        StyleUtils.applyFontStyle(settings, fontManager, true, holder.binding.status);
        StyleUtils.applyFontStyle(settings, fontManager, true, holder.binding.title);

        StyleUtils.applyAccentColor(settings,activity,showPrice,2,holder.binding.date);
        // Status text is always white, drawn on the colored badge set below.
        holder.binding.status.setTextColor(Color.WHITE);
        StyleUtils.applyHighlightColor(settings,activity,showPrice,5,holder.binding.title);

        holder.binding.arrow.setIcon(AppUtils.iconFromName(settings.getInlistCategoryArrowIconCode()));

        // The GradientDrawable returned by this arrow tint call, not the arrow, becomes the status
        // badge background; its color is replaced in each branch below.
        GradientDrawable badge = StyleUtils.tintDrawable(holder.binding.arrow,AppUtils.resolveTextColor(activity, showPrice, settings.getInlistCategoryArrowColor(), 1), PorterDuff.Mode.SRC_IN);
        badge.setCornerRadius(StyleUtils.cornerRadius(settings));

        // Matching is exact and case-sensitive, so "canceled_byuser" does not match "canceled"; a
        // null status throws here.
        if (order.getStatus().equals("working")) {
            badge.setColor(AppUtils.parseColor("#833BFA"));
            holder.binding.status.setText(strings.getOrderWorking());
        } else if (order.getStatus().equals("finished")) {
            badge.setColor(AppUtils.parseColor("#0CAF23"));
            holder.binding.status.setText(strings.getOrderFinished());
        } else if (order.getStatus().equals("waiting")) {
            badge.setColor(AppUtils.parseColor("#D8841A"));
            holder.binding.status.setText(strings.getOrderWaiting());
        } else if (order.getStatus().equals("refunded")) {
            badge.setColor(AppUtils.parseColor("#E02F89"));
            holder.binding.status.setText(strings.getOrderRefunded());
        } else if (order.getStatus().equals("checking")) {
            badge.setColor(AppUtils.parseColor("#6BA91C"));
            holder.binding.status.setText(strings.getOrderChecking());
        } else if (order.getStatus().equals("canceled")) {
            badge.setColor(AppUtils.parseColor("#1CA599"));
            holder.binding.status.setText(strings.getOrderCanceled());
        } else if (order.getStatus().equals("canceled_byuser")) {
            badge.setColor(AppUtils.parseColor("#E26410"));
            holder.binding.status.setText(strings.getOrderCanceledByuser());
        } else if (order.getStatus().equals("return_req_byuser")) {
            badge.setColor(AppUtils.parseColor("#A428B5"));
            holder.binding.status.setText(strings.getOrderReturnReqByuser());
        } else {
            // Example: a status "paid" matches no branch, so the badge takes the configured unpaid
            // color and shows "paid" as it is.
            badge.setColor(AppUtils.parseColor(settings.getAppEnvironmentUnpaidColor()));
            holder.binding.status.setText(order.getStatus());
        }
        holder.binding.status.setBackground(badge);

        holder.binding.date.setText(AppUtils.formatDate(settings,order.getDate()));

        // For example, order id 42 shows the order label, a space, then 42 passed through
        // localizeDigits with the settings.
        holder.binding.title.setText(strings.getOrder() + " " + AppUtils.localizeDigits(settings, order.getOrderId()));

        holder.binding.card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, activity, showPrice, settings.getAppEnvironmentBoxesBackgroundColor(), 3));
        holder.binding.card.setRadius(StyleUtils.cornerRadius(settings));
        // A new listener per bind captures this holder and position, so recycled cards report
        // their current row.
        holder.binding.card.setOnClickListener(new OrderItemClickListener(holder, position));

    }



}
