/*
 * Builds and shows the reply dialog for TicketShowActivity. It inflates
 * dialog_add_reply_on_ticket, looks up every required child view, and throws a
 * NullPointerException naming the first one that is missing. Once all views are found, it picks a
 * bottom sheet or a plain dialog from the app's dialog type and styles each part from AppSettings.
 * It also sets a multiplication captcha whose operands are stored on the activity, wires the close
 * icon and the send card to their listeners, and shows the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.SubmitReplyViews;
import app.model.AppSettings;
import app.style.StyleUtils;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.TicketShowActivity;

/**
 * Holds only the activity; every click reads settings, labels and fonts from it and writes the
 * captcha operands back to it.
 */
public class ReplyDialogListener extends DebouncedClickListener {

    private final TicketShowActivity activity;

    public ReplyDialogListener(TicketShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // show a dialog to get the text
        String dialogViewType = activity.appSettings.getDialogType();
        // The style resource comes from the dialog type and night mode and is used for both kinds
        // of dialog below.
        int dStyle = AppUtils.dialogStyleRes(dialogViewType,activity.nightMode);
        final SubmitReplyViews views;
        // The view is inflated without a parent, so the root's layout params only take effect once
        // the dialog receives it as content.
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_add_reply_on_ticket, null, false);
        // i always holds the id of the view being checked, so when a lookup returns null the throw
        // at the end names that view. For example, if header_tv is absent, i is R.id.header_tv
        // when the chain stops.
        int i = R.id.captcha_et;
        EditText editText = (EditText) v.findViewById(R.id.captcha_et);
        if(editText!=null){
            i = R.id.captcha_tv;
            TextView textView2 = (TextView) v.findViewById(R.id.captcha_tv);
            if(textView2!=null){
                i = R.id.close;
                IconicsImageView iconedSettingImageView2 = (IconicsImageView) v.findViewById(R.id.close);
                if(iconedSettingImageView2!=null){
                    i = R.id.header_box;
                    LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.header_box);
                    if(linearLayout!=null){
                        i = R.id.header_tv;
                        TextView textView = (TextView) v.findViewById(R.id.header_tv);
                        if(textView!=null){
                            i = R.id.loading;
                            AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) v.findViewById(R.id.loading);
                            if(aVLoadingIndicatorView!=null){
                                i = R.id.reply_et;
                                EditText editText2 = (EditText) v.findViewById(R.id.reply_et);
                                if(editText2!=null){
                                    // reply_tv is looked up before i is updated; the matching else
                                    // branch further down sets i to R.id.reply_tv so the error
                                    // still names it.
                                    TextView textView3 = (TextView) v.findViewById(R.id.reply_tv);
                                    if(textView3!=null){
                                        // The root view serves as the dialog content and also
                                        // receives the rounded background.
                                        LinearLayout linearLayout2 = (LinearLayout) v;
                                        // The same pattern applies here: if submit_card is
                                        // missing, its else branch records R.id.submit_card.
                                        CardView cardView = (CardView) v.findViewById(R.id.submit_card);
                                        if(cardView!=null){
                                            i = R.id.submit_text;
                                            TextView textView4 = (TextView) v.findViewById(R.id.submit_text);
                                            if(textView4!=null){
                                                // SubmitReplyViews bundles every found view so the
                                                // send listener receives them as one object.
                                                views = new SubmitReplyViews((LinearLayout) v, editText, textView2, iconedSettingImageView2, linearLayout, textView, aVLoadingIndicatorView, editText2, textView3, linearLayout2, cardView, textView4);

                                                Dialog dialog;
                                                // Only the exact string bottom gives a
                                                // BottomSheetDialog; any other dialog type gives a
                                                // plain Dialog with the same style.
                                                if (dialogViewType.equals("bottom")) {
                                                    dialog = new BottomSheetDialog(activity.hostActivity, dStyle);
                                                } else {
                                                    dialog = new Dialog(activity.hostActivity, dStyle);
                                                }
                                                StyleUtils.setupDialogContent(dialog, linearLayout2, true, 2);

                                                // let the dialog match the screen width
                                                if (!dialogViewType.equals("bottom")) {
                                                    // Bottom sheets keep their own sizing; only the
                                                    // plain dialog is set to full width with content
                                                    // height.
                                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                }

                                                // hide modal close icon if not defined
                                                if (StyleUtils.closeIconEquals(activity.appSettings, "")) {
                                                    // Hiding the icon does not skip the setup below; it
                                                    // is still given its image, tint and listener.
                                                    iconedSettingImageView2.setVisibility(View.GONE);
                                                }

                                                // set close button
                                                iconedSettingImageView2.setIcon(AppUtils.iconFromName(activity.appSettings.getDialogCloseIconCode()));
                                                iconedSettingImageView2.setColorFilter(AppUtils.parseColor(activity.appSettings.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                                                // TicketDialogDismissListener receives this dialog
                                                // so the close icon can end it.
                                                iconedSettingImageView2.setOnClickListener(new TicketDialogDismissListener(activity,dialog));

                                                // set apps style for dialog
                                                GradientDrawable gd = new GradientDrawable();
                                                // GradientDrawable radii come in x/y pairs starting
                                                // at the top-left and going clockwise, so
                                                // {f,f,f,f,0,0,0,0} rounds only the top edge, which
                                                // suits a sheet anchored to the bottom. With f = 20,
                                                // the top corners get radius 20 and the bottom
                                                // corners stay square.
                                                if (dialogViewType.equals("bottom")) {
                                                    float f = StyleUtils.scaledRadius(activity.appSettings, 10);
                                                    gd.setCornerRadii(new float[]{f, f, f, f, 0, 0, 0, 0});
                                                } else {
                                                    gd.setCornerRadius(StyleUtils.scaledRadius(activity.appSettings, 10));
                                                }
                                                // The background colour comes from the account
                                                // background setting, resolved for the current night
                                                // mode.
                                                gd.setColor(AppUtils.resolveBackgroundColor(activity.appSettings, activity.hostActivity,activity.nightMode , activity.appSettings.getAccountBackgroundColor(), 4));
                                                // It is applied to the root, so this rounded shape
                                                // is what the dialog shows behind its content.
                                                linearLayout2.setBackground(gd);

                                                // set progress
                                                aVLoadingIndicatorView.setIndicator(activity.appSettings.getLoadingModel());
                                                aVLoadingIndicatorView.setIndicatorColor(AppUtils.parseColor(activity.appSettings.getLoadingColor()));
                                                // The indicator is styled now but stays hidden until
                                                // other code makes it visible.
                                                aVLoadingIndicatorView.setVisibility(View.GONE);

                                                // set header
                                                textView.setText(activity.labels.getSendReply());
                                                StyleUtils.applyFont(activity.appSettings,activity.fontManager, true, textView);
                                                textView.setTextColor(AppUtils.resolveTextColor(activity.context, activity.nightMode, activity.appSettings.getAppEnvironmentHeaderTextsColor(), 5));
                                                StyleUtils.applyFont(activity.appSettings, activity.fontManager, false, textView3);
                                                textView3.setText(activity.labels.getTicketReplyText());
                                                textView3.setTextColor(AppUtils.resolveTextColor(activity.context, activity.nightMode, activity.appSettings.getAppEnvironmentTextColor(), 4));

                                                // captcha operands
                                                activity.mStatusCode = AppUtils.randomInRange(2, 5);
                                                activity.mRequestCode = AppUtils.randomInRange(1, 7);
                                                StyleUtils.applyFont(activity.appSettings, activity.fontManager, false, textView2);
                                                // The getMultiplyXInXIs label is used as a format
                                                // string whose two slots receive the operands in
                                                // this order, and the result is then localized.
                                                textView2.setText(AppUtils.localizeString(activity.appSettings, String.format(activity.labels.getMultiplyXInXIs(), activity.mStatusCode, activity.mRequestCode)));
                                                textView2.setTextColor(AppUtils.resolveTextColor(activity.context, activity.nightMode, activity.appSettings.getAppEnvironmentTextColor(), 4));

                                                // The captcha and reply inputs each get their own
                                                // GradientDrawable, because one drawable shared by
                                                // two views would also share its state.
                                                GradientDrawable shape = new GradientDrawable();
                                                shape.setCornerRadius(StyleUtils.cornerRadius(activity.appSettings));
                                                StyleUtils.applyInputBackground(activity.appSettings, activity.appSettings, activity.context, activity.nightMode, 3, shape);
                                                StyleUtils.applyInputFont(activity.appSettings, activity.fontManager, false, editText);
                                                editText.setTextColor(AppUtils.resolveTextColor(activity.context, activity.nightMode, activity.appSettings.getAppEnvironmentTextColor(), 4));
                                                editText.setBackground(shape);


                                                GradientDrawable shape2 = new GradientDrawable();
                                                shape2.setCornerRadius(StyleUtils.cornerRadius(activity.appSettings));
                                                StyleUtils.applyInputBackground(activity.appSettings, activity.appSettings, activity.context, activity.nightMode, 3, shape2);
                                                StyleUtils.applyInputFont(activity.appSettings, activity.fontManager, false, editText2);
                                                editText2.setTextColor(AppUtils.resolveTextColor(activity.context, activity.nightMode, activity.appSettings.getAppEnvironmentTextColor(), 4));
                                                editText2.setBackground(shape2);

                                                // The send card gets the button background and the
                                                // same corner radius as the inputs.
                                                StyleUtils.applyButtonBackground(activity.appSettings, cardView);
                                                cardView.setRadius(StyleUtils.cornerRadius(activity.appSettings));

                                                textView4.setText(activity.labels.getSendReply());
                                                StyleUtils.applyButtonTextColor(activity.appSettings, textView4);
                                                textView4.setTypeface(activity.fontManager.getTypeface(activity.appSettings.getFontOfAppEnvironment(), false));

                                                // The send listener receives the view bundle and the
                                                // dialog, which gives it both inputs, the loader and
                                                // the dialog itself.
                                                cardView.setOnClickListener(new TicketReplySendClickListener(activity, views,dialog));

                                                // Change the direction of the dialog to match the app
                                                AppSettings config = activity.appSettings;
                                                // Layout direction follows the app setting: exactly
                                                // rtl gives direction 1, and anything else gives 0.
                                                if (dialog.getWindow() != null) {
                                                    if (config.getAppLayoutsDirection().equals("rtl")) {
                                                        StyleUtils.setDialogDirection(dialog, 1);
                                                    } else {
                                                        StyleUtils.setDialogDirection(dialog, 0);
                                                    }
                                                }

                                                // Showing the dialog last means it never appears
                                                // partly styled.
                                                dialog.show();

                                                // This return skips the throw below, so the throw is
                                                // reached only when a lookup has failed.
                                                return;
                                            }
                                        } else {
                                            i = R.id.submit_card;
                                        }
                                    } else {
                                        i = R.id.reply_tv;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its full resource name for the message, for
        // example the name of R.id.close when the close icon is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }
}
