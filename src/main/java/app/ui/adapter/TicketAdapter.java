/*
 * Shows support tickets as cards in a RecyclerView, each with an ID, a subject, a date, and
 * coloured priority and status pills. The settings and labels come from the AppBootstrap passed to
 * the constructor, and colours depend on the activity and the darkMode flag. onCreateViewHolder
 * inflates the item layout and looks up every required view by ID, building a TicketItemBinding by
 * hand and throwing if a view is absent. onBindViewHolder then applies fonts, colours, texts and
 * pill backgrounds, and attaches a click listener for the row's position.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;

import app.databinding.TicketItemBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.Ticket;
import app.style.StyleUtils;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketHolder> {

    /**
     * Must be non-null, since getItemCount calls size() on it directly.
     */
    public List<Ticket> tickets = null;
    public TicketCallback listener;
    public boolean darkMode;
    public AppSettings settings;
    public FontManager fontManager;
    public StringResources labels;
    public AppCompatActivity activity;

    /**
     * Settings come from getAppConfig and labels from getAppText; the bootstrap itself is not
     * kept.
     */
    public TicketAdapter(List<Ticket> ticketList, AppBootstrap bootstrap, FontManager fontManager, AppCompatActivity activity, boolean darkMode) {

        this.tickets = ticketList;
        this.settings = bootstrap.getAppConfig();
        this.labels = bootstrap.getAppText();
        this.fontManager = fontManager;
        this.activity = activity;
        this.darkMode = darkMode;

    }

    @Override
    public int getItemCount() {

        return this.tickets.size();

    }

    @Override
    public void onBindViewHolder(@NonNull TicketHolder viewHolder, int position) {

        // this.tickets and viewHolder.adapter.tickets are the same list, because the holder is an
        // inner class of this adapter.
        final Ticket ticket = this.tickets.get(position);

        // The third applyFont argument is true for number, subject and both pill values, and false
        // for date and the two caption labels.
        TextView txt = viewHolder.binding.date;

        StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , false , txt);
        txt = viewHolder.binding.number;
        StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , true , txt);
        txt = viewHolder.binding.subject;
        StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , true , txt);
        txt = viewHolder.binding.priorityText;
        StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , false , txt);
        txt = viewHolder.binding.priorityValue;
        StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , true , txt);
        txt = viewHolder.binding.statusText;
        StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , false , txt);
        txt = viewHolder.binding.statusValue;
        StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , true , txt);

        // The date uses the date colour helper; the ID, subject and captions use the text colour
        // helper with the same level argument 5.
        txt = viewHolder.binding.date;
        StyleUtils.applyActivityDateColor(viewHolder.adapter.settings, viewHolder.adapter.activity, viewHolder.adapter.darkMode, 2, txt);
        txt = viewHolder.binding.number;
        StyleUtils.applyActivityTextColor(viewHolder.adapter.settings, viewHolder.adapter.activity, viewHolder.adapter.darkMode, 5, txt);
        txt = viewHolder.binding.subject;
        StyleUtils.applyActivityTextColor(viewHolder.adapter.settings, viewHolder.adapter.activity, viewHolder.adapter.darkMode, 5, txt);
        txt = viewHolder.binding.priorityText;
        StyleUtils.applyActivityTextColor(viewHolder.adapter.settings, viewHolder.adapter.activity, viewHolder.adapter.darkMode, 5, txt);
        txt = viewHolder.binding.statusText;
        StyleUtils.applyActivityTextColor(viewHolder.adapter.settings, viewHolder.adapter.activity, viewHolder.adapter.darkMode, 5, txt);

        // Pill texts are fixed white because their backgrounds are set below from the priority and
        // status colour settings.
        viewHolder.binding.priorityValue.setTextColor(Color.WHITE);
        viewHolder.binding.statusValue.setTextColor(Color.WHITE);

        // The ID is shown as "#" followed by the digits localizeDigits returns; for id 42 it reads
        // "#42" in the configured digit style.
        viewHolder.binding.number.setText(StyleUtils.builderOf("#").append(AppUtils.localizeDigits(viewHolder.adapter.settings, ticket.getId())).toString());
        viewHolder.binding.subject.setText(ticket.getSubject());
        viewHolder.binding.priorityText.setText(viewHolder.adapter.labels.getPriority());
        viewHolder.binding.statusText.setText(viewHolder.adapter.labels.getStatus());
        viewHolder.binding.date.setText(AppUtils.formatDate(viewHolder.adapter.settings , ticket.getDate()));

        // A fresh drawable is created on every bind, so pills in different rows never share a
        // colour object.
        GradientDrawable gd = new GradientDrawable();

        gd.setCornerRadius(StyleUtils.cornerRadius(viewHolder.adapter.settings));

        // Priorities 1, 2 and 3 map to the low, middle and high label and colour. Any other value,
        // for example 0, falls back to low.
        switch (ticket.getPriority()) {

            case 1:

                viewHolder.binding.priorityValue.setText(viewHolder.adapter.labels.getLow());
                gd.setColor(AppUtils.parseColor(viewHolder.adapter.settings.getPriorityLowColor()));

                break;

            case 2:

                viewHolder.binding.priorityValue.setText(viewHolder.adapter.labels.getMiddle());
                gd.setColor(AppUtils.parseColor(viewHolder.adapter.settings.getPriorityMiddleColor()));

                break;

            case 3:

                viewHolder.binding.priorityValue.setText(viewHolder.adapter.labels.getHigh());
                gd.setColor(AppUtils.parseColor(viewHolder.adapter.settings.getPriorityHightColor()));

                break;

            default:

                viewHolder.binding.priorityValue.setText(viewHolder.adapter.labels.getLow());
                gd.setColor(AppUtils.parseColor(viewHolder.adapter.settings.getPriorityLowColor()));

                break;

        }

        viewHolder.binding.priorityValue.setBackground(gd);

        // The status pill gets its own drawable with the same corner radius as the priority pill.
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setCornerRadius(StyleUtils.cornerRadius(viewHolder.adapter.settings));

        // Switching on a String throws NullPointerException if getStatus returns null. An unknown
        // value such as "pending" shows the closed label and colour.
        switch (ticket.getStatus()) {

            case "working":

                viewHolder.binding.statusValue.setText(viewHolder.adapter.labels.getWorking());
                gd2.setColor(AppUtils.parseColor(viewHolder.adapter.settings.getTicketStatusColorWorking()));

                break;

            case "closed":

                viewHolder.binding.statusValue.setText(viewHolder.adapter.labels.getClosed());
                gd2.setColor(AppUtils.parseColor(viewHolder.adapter.settings.getTicketStatusColorClosed()));

                break;

            case "answered":

                viewHolder.binding.statusValue.setText(viewHolder.adapter.labels.getAnswered());
                gd2.setColor(AppUtils.parseColor(viewHolder.adapter.settings.getTicketStatusColorAnswered()));

                break;

            case "waiting":

                viewHolder.binding.statusValue.setText(viewHolder.adapter.labels.getWaiting());
                gd2.setColor(AppUtils.parseColor(viewHolder.adapter.settings.getTicketStatusColorWaiting()));

                break;

            case "useranswered":

                viewHolder.binding.statusValue.setText(viewHolder.adapter.labels.getUserAnswered());
                gd2.setColor(AppUtils.parseColor(viewHolder.adapter.settings.getTicketStatusColorUseranswered()));

                break;

            default:

                viewHolder.binding.statusValue.setText(viewHolder.adapter.labels.getClosed());
                gd2.setColor(AppUtils.parseColor(viewHolder.adapter.settings.getTicketStatusColorClosed()));

                break;

        }

        viewHolder.binding.statusValue.setBackground(gd2);

        // The card background and radius use the same cornerRadius setting as the two pills, so
        // their corners match.
        viewHolder.binding.card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(viewHolder.adapter.settings, viewHolder.adapter.activity, viewHolder.adapter.darkMode, viewHolder.adapter.settings.getAppEnvironmentTicketsBoxColor(), 5));
        viewHolder.binding.card.setRadius(StyleUtils.cornerRadius(viewHolder.adapter.settings));

        // Each bind replaces the click listener with one that holds the current holder and
        // position.
        viewHolder.binding.card.setOnClickListener(new TicketClickListener(viewHolder, position));

    }

    @Override
    public TicketHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // The root must be a LinearLayout, because it is cast to one below.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ticket, viewGroup, false);

        // id of the first required view that is missing, for the error message
        int missingId = R.id.card;
        // Lookups are nested in a fixed order: card, date, number, priority_text, priority_value,
        // status_text, status_value, subject. missingId is updated before each lookup, so it names
        // the first view that came back null.
        CardView card = (CardView) v.findViewById(R.id.card);
        if (card != null) {
            missingId = R.id.date;
            TextView date = (TextView) v.findViewById(R.id.date);
            if (date != null) {
                missingId = R.id.number;
                TextView number = (TextView) v.findViewById(R.id.number);
                if (number != null) {
                    missingId = R.id.priority_text;
                    TextView priorityText = (TextView) v.findViewById(R.id.priority_text);
                    if (priorityText != null) {
                        missingId = R.id.priority_value;
                        TextView priorityValue = (TextView) v.findViewById(R.id.priority_value);
                        if (priorityValue != null) {
                            // The root layout is passed twice to the binding constructor, as the
                            // first and the seventh argument.
                            LinearLayout layout = (LinearLayout) v;
                            missingId = R.id.status_text;
                            TextView statusText = (TextView) v.findViewById(R.id.status_text);
                            if (statusText != null) {
                                missingId = R.id.status_value;
                                TextView statusValue = (TextView) v.findViewById(R.id.status_value);
                                if (statusValue != null) {
                                    missingId = R.id.subject;
                                    TextView subject = (TextView) v.findViewById(R.id.subject);
                                    if (subject != null) {

                                        TicketItemBinding itemBinding = new TicketItemBinding(layout, card, date, number, priorityText, priorityValue, layout, statusText, statusValue,
                                                subject);

                                        return new TicketHolder(itemBinding);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Execution reaches this line only when a lookup returned null. getResourceName turns
        // missingId into the view's full resource name for the exception message.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    public interface TicketCallback {


    }

    /**
     * Inner class, so adapter always refers to the creating TicketAdapter; the binding's root
     * becomes the item view.
     */
    public class TicketHolder extends RecyclerView.ViewHolder {

        // the adapter that created this holder
        public final TicketAdapter adapter = TicketAdapter.this;
        public TicketItemBinding binding = null;

        public TicketHolder(TicketItemBinding binding) {

            super(binding.root);
            this.binding = binding;

        }

    }

}
