/*
 * Opens the form for creating a support ticket, or a login prompt for a guest. For a logged-in
 * user it inflates the dialog layout and looks up each required view, throwing if one is missing.
 * It then picks a bottom sheet or a plain dialog from the settings and styles each part from the
 * settings and dark mode. It also sets up a multiplication captcha and a three-level priority
 * spinner, attaches the close, select and submit listeners, sets the layout direction and shows
 * the dialog. The captcha factors and the default priority are written into activity fields, and
 * each attached listener is handed the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.TicketDialogViews;
import app.model.AppSettings;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import app.util.AppUtils;
import app.style.StyleUtils;
import ir.almelix.mpapp.activities.TicketsActivity;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

import java.util.ArrayList;
import java.util.List;

public class TicketCreateClick extends DebouncedClickListener {
    public final TicketsActivity activity;

    public TicketCreateClick(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Only a logged-in user gets the form; everyone else reaches the login prompt at the
        // bottom.
        if (activity.database.isLoggedIn()) {
            String dialogType = activity.settings.getDialogType();
            // The style depends on the dialog type and dark mode. The same type string decides
            // below between a bottom sheet and a plain dialog.
            int selectedStyle = AppUtils.dialogStyleRes(dialogType, activity.darkMode);
            // Inflated without a parent. It becomes the dialog's content through setupDialog
            // further down.
            View dialogContent = activity.inflater.inflate(R.layout.dialog_send_create_new_ticket, null, false);

            // Looks up every view of the dialog; the first one missing is reported after this block
            int missingId;
            // Each break jumps straight to the exception after the block. A full pass ends in the
            // return after show(), so that exception is reached only when a view is missing.
            bindViews:
            {
                EditText captchaEditText = (EditText) dialogContent.findViewById(R.id.captcha_et);
                if (captchaEditText == null) {
                    missingId = R.id.captcha_et;
                    break bindViews;
                }
                TextView captchaTextView = (TextView) dialogContent.findViewById(R.id.captcha_tv);
                if (captchaTextView == null) {
                    missingId = R.id.captcha_tv;
                    break bindViews;
                }
                IconicsImageView closeDialog = (IconicsImageView) dialogContent.findViewById(R.id.close);
                if (closeDialog == null) {
                    missingId = R.id.close;
                    break bindViews;
                }
                LinearLayout headerBox = (LinearLayout) dialogContent.findViewById(R.id.header_box);
                if (headerBox == null) {
                    missingId = R.id.header_box;
                    break bindViews;
                }
                TextView headerView = (TextView) dialogContent.findViewById(R.id.header_tv);
                if (headerView == null) {
                    missingId = R.id.header_tv;
                    break bindViews;
                }
                AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) dialogContent.findViewById(R.id.loading);
                if (loadingView == null) {
                    missingId = R.id.loading;
                    break bindViews;
                }
                AlmelixSpinner priorityListSpinner = (AlmelixSpinner) dialogContent.findViewById(R.id.priority_spinner);
                if (priorityListSpinner == null) {
                    missingId = R.id.priority_spinner;
                    break bindViews;
                }
                TextView priorityTextView = (TextView) dialogContent.findViewById(R.id.priority_tv);
                if (priorityTextView == null) {
                    missingId = R.id.priority_tv;
                    break bindViews;
                }
                EditText replyMessageEditText = (EditText) dialogContent.findViewById(R.id.reply_et);
                if (replyMessageEditText == null) {
                    missingId = R.id.reply_et;
                    break bindViews;
                }
                TextView messageTextView = (TextView) dialogContent.findViewById(R.id.reply_tv);
                if (messageTextView == null) {
                    missingId = R.id.reply_tv;
                    break bindViews;
                }
                LinearLayout dialogRoot = (LinearLayout) dialogContent.findViewById(R.id.rootdialog);
                if (dialogRoot == null) {
                    missingId = R.id.rootdialog;
                    break bindViews;
                }
                EditText subjectEditText = (EditText) dialogContent.findViewById(R.id.subject_et);
                if (subjectEditText == null) {
                    missingId = R.id.subject_et;
                    break bindViews;
                }
                TextView subjectTextView = (TextView) dialogContent.findViewById(R.id.subject_tv);
                if (subjectTextView == null) {
                    missingId = R.id.subject_tv;
                    break bindViews;
                }
                CardView submitCard = (CardView) dialogContent.findViewById(R.id.submit_card);
                if (submitCard == null) {
                    missingId = R.id.submit_card;
                    break bindViews;
                }
                TextView submitText = (TextView) dialogContent.findViewById(R.id.submit_text);
                if (submitText == null) {
                    missingId = R.id.submit_text;
                    break bindViews;
                }
                // The inflated root itself is cast, so the layout's root element must be a
                // LinearLayout.
                LinearLayout rootLayout = (LinearLayout) dialogContent;
                // Bundles every view so the submit listener receives them in one object.
                TicketDialogViews createdTicketFormViews = new TicketDialogViews(rootLayout,
                        captchaEditText, captchaTextView, closeDialog, headerBox, headerView,
                        loadingView, priorityListSpinner, priorityTextView, replyMessageEditText,
                        messageTextView, dialogRoot, subjectEditText, subjectTextView,
                        submitCard, submitText);
                Dialog dialog;

                // Any dialog type other than "bottom" yields a plain Dialog with the same style.
                if (dialogType.equals("bottom")) {
                    dialog = new BottomSheetDialog(activity.hostActivity, selectedStyle);
                } else {
                    dialog = new Dialog(activity.hostActivity, selectedStyle);
                }
                StyleUtils.setupDialog(dialog, rootLayout, true, 2);
                // A plain dialog is stretched to full width with its height fitting the content.
                // The bottom sheet keeps its own sizing.
                if (!dialogType.equals("bottom"))
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                // When hidden, the close icon is still styled and wired below.
                if (StyleUtils.shouldHideCloseIcon(activity.settings, ""))
                    createdTicketFormViews.closeDialog.setVisibility(View.GONE);

                createdTicketFormViews.closeDialog.setIcon(AppUtils.iconFromName(activity.settings.getDialogCloseIconCode()));
                createdTicketFormViews.closeDialog.setColorFilter(AppUtils.parseColor(activity.settings.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                // Tapping close dismisses this dialog.
                createdTicketFormViews.closeDialog.setOnClickListener(new DismissClickListener(activity, dialog));

                GradientDrawable shape = new GradientDrawable();
                // Corner radii run top-left, top-right, bottom-right, bottom-left as x/y pairs. So
                // a bottom sheet rounds only its top corners by 10 dp, while a plain dialog rounds
                // all four.
                if (dialogType.equals("bottom")) {
                    float dpRadius = StyleUtils.dpToFloat(activity.settings, 10);
                    shape.setCornerRadii(new float[]{dpRadius, dpRadius, dpRadius, dpRadius, 0, 0, 0, 0});
                } else
                    shape.setCornerRadius(StyleUtils.dpToFloat(activity.settings, 10));
                shape.setColor(AppUtils.resolveBackgroundColor(activity.settings, activity.hostActivity, activity.darkMode, activity.settings.getAccountBackgroundColor(), 4));
                // The shape goes on the inner root view, not on the dialog window.
                createdTicketFormViews.dialogRoot.setBackground(shape);

                createdTicketFormViews.loadingView.setIndicator(activity.settings.getLoadingModel());
                createdTicketFormViews.loadingView.setIndicatorColor(AppUtils.parseColor(activity.settings.getLoadingColor()));
                // The loader starts hidden when the form opens.
                createdTicketFormViews.loadingView.setVisibility(View.GONE);

                //Header
                createdTicketFormViews.headerView.setText(activity.labels.getCreateNewTicket());
                StyleUtils.applyFont(activity.settings, activity.fontManager, true, createdTicketFormViews.headerView);
                createdTicketFormViews.headerView.setTextColor(AppUtils.resolveTextColor(activity.appContext, activity.darkMode, activity.settings.getAppEnvironmentHeaderTextsColor(), 5));

                //Subject
                StyleUtils.applyFont(activity.settings, activity.fontManager, false, createdTicketFormViews.subjectTextView);
                createdTicketFormViews.subjectTextView.setText(activity.labels.getSubject());
                StyleUtils.applyTextStyle(activity.settings, activity.appContext, activity.darkMode, 4, createdTicketFormViews.subjectTextView);

                //Priority
                createdTicketFormViews.priorityTextView.setText(activity.labels.getPriority());
                StyleUtils.applyFont(activity.settings, activity.fontManager, false, createdTicketFormViews.priorityTextView);
                createdTicketFormViews.priorityTextView.setTextColor(AppUtils.resolveTextColor(activity.appContext, activity.darkMode, activity.settings.getAppEnvironmentHeaderTextsColor(), 5));

                //Message
                StyleUtils.applyFont(activity.settings, activity.fontManager, false, createdTicketFormViews.messageTextView);
                createdTicketFormViews.messageTextView.setText(activity.labels.getTicketText());
                createdTicketFormViews.messageTextView.setTextColor(AppUtils.resolveTextColor(activity.appContext, activity.darkMode, activity.settings.getAppEnvironmentTextColor(), 4));

                //Captcha
                activity.pageCount = AppUtils.randomInRange(2, 5);
                activity.itemCount = AppUtils.randomInRange(1, 7);
                StyleUtils.applyFont(activity.settings, activity.fontManager, false, createdTicketFormViews.captchaTextView);
                // The format label is filled with the two factors in that order, for example 3
                // then 6, and the result is then passed through localizeString with the settings.
                createdTicketFormViews.captchaTextView.setText(AppUtils.localizeString(activity.settings, String.format(activity.labels.getMultiplyXInXIs(), activity.pageCount, activity.itemCount)));
                createdTicketFormViews.captchaTextView.setTextColor(AppUtils.resolveTextColor(activity.appContext, activity.darkMode, activity.settings.getAppEnvironmentTextColor(), 4));

                //Input
                GradientDrawable subjectBg = new GradientDrawable();
                subjectBg.setCornerRadius(StyleUtils.getCornerRadius(activity.settings));
                subjectBg.setColor(AppUtils.resolveBackgroundColor(activity.settings, activity.appContext, activity.darkMode, activity.settings.getAppEnvironmentBackgroundOfTextsColor(), 3));

                // This drawable backs the priority spinner.
                GradientDrawable messageBg = new GradientDrawable();
                messageBg.setCornerRadius(StyleUtils.getCornerRadius(activity.settings));
                StyleUtils.applyBackgroundDrawable(activity.settings, activity.settings, activity.appContext, activity.darkMode, 3, messageBg);


                StyleUtils.applyFontToInput(activity.settings, activity.fontManager, false, createdTicketFormViews.subjectEditText);
                createdTicketFormViews.subjectEditText.setTextColor(AppUtils.resolveTextColor(activity.appContext, activity.darkMode, activity.settings.getAppEnvironmentTextColor(), 4));
                createdTicketFormViews.subjectEditText.setBackground(subjectBg);

                StyleUtils.applyFontToInput(activity.settings, activity.fontManager, false, createdTicketFormViews.captchaEditText);
                createdTicketFormViews.captchaEditText.setTextColor(AppUtils.resolveTextColor(activity.appContext, activity.darkMode, activity.settings.getAppEnvironmentTextColor(), 4));
                createdTicketFormViews.captchaEditText.setBackground(subjectBg);

                //Spinner
                createdTicketFormViews.priorityListSpinner.setTypeface(activity.fontManager.getTypeface(activity.settings.getFontOfAppEnvironment(), false));
                createdTicketFormViews.priorityListSpinner.setTextColor(AppUtils.resolveTextColor(activity.appContext, activity.darkMode, activity.settings.getAppEnvironmentTextColor(), 4));
                createdTicketFormViews.priorityListSpinner.setBackground(messageBg);

                //Message
                GradientDrawable messageEt = new GradientDrawable();
                messageEt.setCornerRadius(StyleUtils.getCornerRadius(activity.settings));
                StyleUtils.applyBackgroundDrawable(activity.settings, activity.settings, activity.appContext, activity.darkMode, 3, messageEt);
                StyleUtils.applyFontToInput(activity.settings, activity.fontManager, false, createdTicketFormViews.replyMessageEditText);
                createdTicketFormViews.replyMessageEditText.setTextColor(AppUtils.resolveTextColor(activity.appContext, activity.darkMode, activity.settings.getAppEnvironmentTextColor(), 4));
                createdTicketFormViews.replyMessageEditText.setBackground(messageEt);


                //Spinner items
                List<Integer> priorityValList = new ArrayList<>();
                List<String> priorityNameList = new ArrayList<>();

                priorityValList.add(1);
                priorityNameList.add(activity.labels.getLow());
                priorityValList.add(2);
                priorityNameList.add(activity.labels.getMiddle());
                priorityValList.add(3);
                priorityNameList.add(activity.labels.getHigh());
                createdTicketFormViews.priorityListSpinner.setup(activity.database, activity.appConfig, activity.views.container, activity.hostActivity, priorityNameList, activity.labels.getPriority(), "", activity.darkMode);
                createdTicketFormViews.priorityListSpinner.setTypeface(activity.fontManager.getTypeface(activity.settings.getFontOfAppEnvironment(), false));

                // indexOf(2) is 1, so the spinner opens on the middle label. currentPage is set to
                // the matching value 2, and the spinner listener is given the activity.
                createdTicketFormViews.priorityListSpinner.setSelectedIndex(priorityValList.indexOf(2));//priority
                activity.currentPage = 2; //priority
                createdTicketFormViews.priorityListSpinner.setOnSpinnerItemSelect(new TicketsSpinnerListener(activity));

                //Submit
                StyleUtils.setCardStyle(activity.settings, createdTicketFormViews.submitCard);
                createdTicketFormViews.submitCard.setRadius(StyleUtils.getCornerRadius(activity.settings));

                createdTicketFormViews.submitText.setText(activity.labels.getSubmit());
                StyleUtils.applyButtonStyle(activity.settings, createdTicketFormViews.submitText);

                createdTicketFormViews.submitText.setTypeface(activity.fontManager.getTypeface(activity.settings.getFontOfAppEnvironment(), false));
                // The submit listener gets the activity, the bundled views and this dialog.
                createdTicketFormViews.submitCard.setOnClickListener(new TicketSubmitClick(activity, createdTicketFormViews, dialog));
                AppSettings settings = activity.settings;
                // Direction is applied only when the dialog has a window. Any value other than
                // "rtl" gives left-to-right.
                if (dialog.getWindow() != null)
                    if (settings.getAppLayoutsDirection().equals("rtl"))
                        StyleUtils.setDirection(dialog, View.LAYOUT_DIRECTION_RTL);
                    else
                        StyleUtils.setDirection(dialog, View.LAYOUT_DIRECTION_LTR);
                // Shown only after every style and listener is in place. The return then skips the
                // missing-view exception.
                dialog.show();
                return;
            }
            // Turns the missing id into its resource name for the exception message.
            String resourceName = dialogContent.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // A guest gets a warning dialog. Unlike the like button's prompt, cancel here also
            // closes the tickets screen.
            DialogBuilder dialogBuilder = new DialogBuilder(
                    activity.database,
                    activity.appConfig,
                    activity.views.container,
                    activity.hostActivity);
            dialogBuilder.showCustomDialog(
                    false,
                    activity.labels.getWarning(),
                    activity.labels.getYouNeedLoginToAccessThis(),
                    activity.labels.getLogin(),
                    activity.labels.getCancel(),
                    "",
                    new DialogBuilder.DialogCallback() {
                        @Override
                        public void onOk() {
                            // OK routes with action code "105", using the activity's config,
                            // database, host and container.
                            IntentRouter router = new IntentRouter(activity.appConfig, activity.database, activity.hostActivity, activity.views.container);
                            router.handleAction("105", "");
                        }

                        @Override
                        public void onCancel() {
                            activity.finish();
                        }

                        @Override
                        public void onNeutral() {

                        }
                    });
        }
    }
}
