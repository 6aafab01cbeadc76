/*
 * Binds each Message to a card with icon, title, text, date, a "new" tag and a call-to-action
 * button. Styles come from the app settings read once in the constructor. Whether a message counts
 * as new depends on its id appearing in the title string, and the text's [name] token is filled
 * from the cached login data. Button clicks go to ItemLinkClickListener, which routes the
 * message's intent through this adapter's fields.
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

import app.data.CacheDao;
import app.databinding.ItemMessageBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.Message;
import app.model.StringResources;
import app.style.StyleUtils;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

/**
 * Shows a list of messages. Colors and strings come from rootConfig, and holders reach this
 * adapter's fields through their adapter reference.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    public boolean darkMode;
    public AppCompatActivity activity;
    public AppSettings colorScheme;
    public StringResources strings;
    public List<Message> messages;
    public FontManager fontProvider;
    public AppBootstrap rootConfig;
    /**
     * List of seen message ids in "[id]" form; an id found here hides that message's new tag.
     */
    public String title;
    /**
     * Source of login state and the display name used to fill the [name] token.
     */
    public CacheDao userData;
    public ViewGroup parentView;

    public MessageAdapter(CacheDao userData, ViewGroup parentView, String title, List<Message> messages, AppBootstrap rootConfig, FontManager fontProvider, AppCompatActivity activity, boolean darkMode) {
        this.title = title;
        this.messages = messages;
        this.rootConfig = rootConfig;
        // rootConfig must be non-null. Its config and text are read once here, not on every
        // bind.
        this.colorScheme = rootConfig.getAppConfig();
        this.strings = rootConfig.getAppText();
        this.fontProvider = fontProvider;
        this.activity = activity;
        this.darkMode = darkMode;
        this.parentView = parentView;
        this.userData = userData;

    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        // Bind the item views; the id of the first missing one is reported
        int missingId = R.id.call_to_action;
        TextView callToAction = (TextView) v.findViewById(R.id.call_to_action);
        if (callToAction != null) {
            missingId = R.id.card;
            CardView card = (CardView) v.findViewById(R.id.card);
            if (card != null) {
                missingId = R.id.date;
                TextView date = (TextView) v.findViewById(R.id.date);
                if (date != null) {
                    missingId = R.id.icon;
                    IconicsImageView icon = (IconicsImageView) v.findViewById(R.id.icon);
                    if (icon != null) {
                        missingId = R.id.message_text;
                        TextView messageText = (TextView) v.findViewById(R.id.message_text);
                        if (messageText != null) {
                            missingId = R.id.message_title;
                            TextView messageTitle = (TextView) v.findViewById(R.id.message_title);
                            if (messageTitle != null) {
                                missingId = R.id.new_tag;
                                TextView newTag = (TextView) v.findViewById(R.id.new_tag);
                                if (newTag != null) {
                                    // The layout root must be a LinearLayout; the same view
                                    // becomes both the binding's root and its extra layout slot.
                                    LinearLayout rootLayout = (LinearLayout) v;
                                    ItemMessageBinding binding = new ItemMessageBinding(rootLayout, callToAction, card, date, icon, messageText, messageTitle, newTag, rootLayout);
                                    return new MessageViewHolder(binding, this);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup failed; missingId names the view checked last.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        final Message item = holder.adapter.messages.get(position);

        // A blank icon code hides the icon, but the color filter below is still applied.
        if (!item.getIconCode().trim().equals("")) {
            holder.binding.icon.setIcon(AppUtils.iconFromName(item.getIconCode()));
            holder.binding.icon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.icon.setVisibility(View.GONE);
        }

        // Blank item color falls back to the app's main elements color for the icon tint.
        if (item.getColor().trim().equals("")) {
            holder.binding.icon.setColorFilter(AppUtils.parseColor(holder.adapter.colorScheme.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        } else {
            holder.binding.icon.setColorFilter(AppUtils.parseColor(item.getColor()), PorterDuff.Mode.SRC_IN);
        }


        StyleUtils.applyTextStyle(holder.adapter.colorScheme, holder.adapter.fontProvider, true, holder.binding.date);
        StyleUtils.applyTextStyle(holder.adapter.colorScheme, holder.adapter.fontProvider, true, holder.binding.newTag);
        StyleUtils.applyTextStyle(holder.adapter.colorScheme, holder.adapter.fontProvider, true, holder.binding.messageTitle);
        StyleUtils.applyTextStyle(holder.adapter.colorScheme, holder.adapter.fontProvider, false, holder.binding.messageText);
        StyleUtils.applyTextStyle(holder.adapter.colorScheme, holder.adapter.fontProvider, true, holder.binding.callToAction);

        StyleUtils.applyColorStyle(holder.adapter.colorScheme, holder.adapter.activity, holder.adapter.darkMode, 5, holder.binding.messageText);

        StyleUtils.applyTextStyleColor(holder.adapter.colorScheme, holder.adapter.activity, holder.adapter.darkMode, 2, holder.binding.date);
        // The new tag's text is always white, drawn on the bubble color set below.
        holder.binding.newTag.setTextColor(Color.WHITE);

        StyleUtils.applyCallToActionStyle(holder.adapter.colorScheme, holder.binding.callToAction);
        holder.binding.messageTitle.setTextColor(AppUtils.resolveTextColor(holder.adapter.activity, holder.adapter.darkMode, holder.adapter.colorScheme.getAppEnvironmentTextColor(), 4));


        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setCornerRadius(StyleUtils.getCornerRadius(holder.adapter.colorScheme));
        drawable2.setColor(AppUtils.parseColor(holder.adapter.colorScheme.getNewMessageBubbleColor()));
        holder.binding.newTag.setText(holder.adapter.strings.getNewLabel());
        holder.binding.newTag.setBackground(drawable2);

        // The id is wrapped in brackets before the search: with title "[3][12]", id 12 hides the
        // tag, while id 1 or 2 shows it, because "[1]" and "[2]" do not occur in that title.
        if (!holder.adapter.title.contains(StyleUtils.startBuilder("[").append(item.getId()).append("]").toString())) {
            holder.binding.newTag.setVisibility(View.VISIBLE);
        } else {
            holder.binding.newTag.setVisibility(View.GONE);
        }

        String text = "";
        // replace swaps every [name] occurrence. With login data, "Hi [name]" becomes "Hi " plus
        // the trimmed show name; without it the localized user label is used.
        if (item.getText().contains("[name]")) {
            if (holder.adapter.userData.hasLoginData()) {
                text = item.getText().replace("[name]", holder.adapter.userData.getShowName().trim());
            } else {
                text = item.getText().replace("[name]", holder.adapter.strings.getUser());
            }
        } else {
            text = item.getText();
        }
        // The title text is set either way; a blank title only changes visibility.
        if (item.getTitle().trim().equals("")) {
            holder.binding.messageTitle.setVisibility(View.GONE);
        } else {
            holder.binding.messageTitle.setVisibility(View.VISIBLE);
        }

        holder.binding.messageTitle.setText(item.getTitle());
        holder.binding.messageText.setText(text);

        // The button is hidden when its text is blank, but its text, listener and background are
        // still set.
        if (item.getButtonText().trim().equals("")) {
            holder.binding.callToAction.setVisibility(View.GONE);
        } else {
            holder.binding.callToAction.setVisibility(View.VISIBLE);
        }

        holder.binding.callToAction.setText(item.getButtonText());

        holder.binding.date.setText(AppUtils.formatDate(holder.adapter.colorScheme, item.getDate()));

        // Setting the listener on every bind replaces the one from the holder's previous message.
        holder.binding.callToAction.setOnClickListener(new ItemLinkClickListener(holder, item));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(StyleUtils.getCornerRadius(holder.adapter.colorScheme));
        // The button background follows the item color, or the default style when that color is
        // blank, matching the icon tint choice above.
        if (item.getColor().trim().equals("")) {
            StyleUtils.applyDefaultBackground(holder.adapter.colorScheme, drawable);
        } else {
            drawable.setColor(AppUtils.parseColor(item.getColor()));
        }
        holder.binding.callToAction.setBackground(drawable);


        // The card background and radius are set last and use the same corner radius as the tag
        // and the button.
        holder.binding.card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(holder.adapter.colorScheme, holder.adapter.activity, holder.adapter.darkMode, holder.adapter.colorScheme.getAppEnvironmentBoxesBackgroundColor(), 3));
        holder.binding.card.setRadius(StyleUtils.getCornerRadius(holder.adapter.colorScheme));


    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public final MessageAdapter adapter;
        public ItemMessageBinding binding;

        MessageViewHolder(ItemMessageBinding binding, MessageAdapter adapter) {
            super(binding.rootView);
            this.binding = binding;
            this.adapter = adapter;
        }
    }
}
