/*
 * Runs the return-order request from the reason dialog. A click first checks the typed reason, and
 * if it is shorter than three characters, a snackbar asks for an explanation. Otherwise it
 * inflates a confirmation layout, binds its views by hand, styles them from the app settings, and
 * shows them as a bottom sheet or a centred dialog. The edit button closes only the confirmation.
 * The submit button closes both dialogs and, through the order screen's OnlineDAO, sends the
 * request.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.data.RecordResponseCallback;
import app.databinding.ReturnOrderViewHolder;
import app.listeners.OrderActivityListener;
import app.listeners.OrderCallback;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.call.FunctionCall;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import app.style.StyleUtils;

import java.util.HashMap;

public class ReturnOrderClickListener extends DebouncedClickListener {
    public final DialogBuilder owner;
    /**
     * The reason dialog, which stays open behind the confirmation and is dismissed only on submit.
     */
    public final Dialog dialog;
    public final ReturnOrderViewHolder viewHolder;
    /**
     * The value "bottom" selects a BottomSheetDialog; any other value gives a plain Dialog set to
     * full width.
     */
    public final String dialogStyle;
    public final AppSettings settings;
    public final StringResources strings;
    /**
     * When this is null, submit closes both dialogs but sends nothing. Otherwise it must be an
     * OrderActivityListener, whose order screen supplies the DAO, user id and order id.
     */
    public final DialogBuilder.ShowListener showListener;
    public final int themeResId;

    public ReturnOrderClickListener(DialogBuilder dialogBuilder, ReturnOrderViewHolder returnOrderViewHolder, AppSettings appSettings, Dialog dialog, StringResources stringResources, String str, int i, DialogBuilder.ShowListener showListener) {
        this.owner = dialogBuilder;
        this.viewHolder = returnOrderViewHolder;
        this.settings = appSettings;
        this.dialog = dialog;
        this.strings = stringResources;
        this.dialogStyle = str;
        this.themeResId = i;
        this.showListener = showListener;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The reason is read once here. The same string is shown in the confirmation and later
        // sent as return_note, so later edits need a new click.
        String currentText = StyleUtils.textOf(this.viewHolder.reasonInput);
        // Example: "ok" (length 2) goes to the snackbar at the end, while "bad" (length 3) goes on
        // to the confirmation.
        if (currentText.length() >= 3) {
            Dialog parentDialog;
            // Inflated without a parent; the root is later cast to LinearLayout, so the layout's
            // root must be one.
            View inflate = this.owner.activity.getLayoutInflater().inflate(R.layout.dialog_return_order_req_confirm, null, false);
            // i always holds the id being looked up, so when a lookup returns null, the exception
            // at the end names that missing view.
            int i = R.id.cancel_btn;
            CardView cardView = (CardView) inflate.findViewById(R.id.cancel_btn);
            if (cardView != null) {
                i = R.id.cancel_btn_text;
                TextView textView = (TextView) inflate.findViewById(R.id.cancel_btn_text);
                if (textView != null) {
                    i = R.id.desc;
                    TextView textView2 = (TextView) inflate.findViewById(R.id.desc);
                    if (textView2 != null) {
                        // This cast happens after the desc lookup; a root of another type throws
                        // ClassCastException instead of the missing-view message.
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        i = R.id.ok_btn;
                        CardView cardView2 = (CardView) inflate.findViewById(R.id.ok_btn);
                        if (cardView2 != null) {
                            i = R.id.ok_btn_text;
                            TextView textView3 = (TextView) inflate.findViewById(R.id.ok_btn_text);
                            if (textView3 != null) {
                                i = R.id.reason_text;
                                TextView textView4 = (TextView) inflate.findViewById(R.id.reason_text);
                                if (textView4 != null) {
                                    i = R.id.title;
                                    TextView textView5 = (TextView) inflate.findViewById(R.id.title);
                                    if (textView5 != null) {
                                        // equals is called on dialogStyle, so a null style throws
                                        // here.
                                        if (this.dialogStyle.equals("bottom")) {
                                            parentDialog = new BottomSheetDialog(this.owner.activity, this.themeResId);
                                        } else {
                                            parentDialog = new Dialog(this.owner.activity, this.themeResId);
                                        }
                                        StyleUtils.prepareDialog(parentDialog, linearLayout, true, 2);
                                        if (!this.dialogStyle.equals("bottom")) {
                                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the
                                            // centred dialog spans the width and is as tall as its
                                            // content; the bottom sheet keeps its own sizing.
                                            parentDialog.getWindow().setLayout(-1, -2);
                                        }
                                        linearLayout.setBackground(AppUtils.buildBackground(this.owner.activity, this.owner.darkMode, this.settings));
                                        FontManager fontManager = this.owner.fontManager;
                                        StyleUtils.applyFont(this.settings, fontManager, false, textView3);
                                        StyleUtils.applyFont(this.settings, fontManager, false, textView);
                                        StyleUtils.applyFont(this.settings, fontManager, true, textView5);
                                        StyleUtils.applyFont(this.settings, fontManager, false, textView2);
                                        StyleUtils.applyFont(this.settings, fontManager, true, textView4);
                                        // Views by role: textView5 title, textView4 reason,
                                        // textView2 description, textView3 submit label, textView
                                        // edit label.
                                        textView5.setText(this.strings.getRequestReturnTheOrder());
                                        textView4.setText(currentText);
                                        textView2.setText(this.strings.getAreYouSureToSubmitReturnReqWithBelowExplain());
                                        textView5.setTextColor(AppUtils.resolveTextColor(this.owner.activity, this.owner.darkMode, this.settings.getDialogHeaderColor(), 5));
                                        StyleUtils.applyTextColor(this.settings, this.owner.activity, this.owner.darkMode, 4, textView2);
                                        StyleUtils.applyTextColor(this.settings, this.owner.activity, this.owner.darkMode, 4, textView4);
                                        // The submit card takes the negative button colour and the
                                        // edit card the neutral one.
                                        cardView2.setCardBackgroundColor(AppUtils.parseColor(this.settings.getDialogNegativeBtnColor()));
                                        cardView.setCardBackgroundColor(AppUtils.parseColor(this.settings.getDialogNeutralBtnColor()));
                                        cardView2.setRadius(StyleUtils.cornerRadius(this.settings));
                                        cardView.setRadius(StyleUtils.cornerRadius(this.settings));
                                        textView3.setText(this.strings.getSubmitReturnRequest());
                                        StyleUtils.applyButtonTextColor(this.settings, textView3);
                                        textView.setText(this.strings.getEditExplain());
                                        textView.setTextColor(AppUtils.parseColor(this.settings.getAppOnButtonTextColor()));
                                        // Edit closes only the confirmation; the reason dialog
                                        // underneath keeps its text so the user can change it and
                                        // click again.
                                        textView.setOnClickListener(new DebouncedClickListener() {
                                            @Override
                                            public void onDebouncedClick(View view2) {
                                                parentDialog.dismiss();
                                            }
                                        });
                                        // Here dialog is the outer reason dialog and parentDialog
                                        // the confirmation; both close before the request is
                                        // queued.
                                        textView3.setOnClickListener(new DebouncedClickListener() {
                                            @Override
                                            public void onDebouncedClick(View view2) {
                                                dialog.dismiss();
                                                parentDialog.dismiss();
                                                DialogBuilder.ShowListener listener = ReturnOrderClickListener.this.showListener;
                                                // Without a show listener, the dialogs still close,
                                                // but no snackbar appears and no request is sent.
                                                if (listener != null) {
                                                    OrderActivityListener orderActivityListener = (OrderActivityListener) listener;
                                                    OrderActivity orderActivity = orderActivityListener.activity;
                                                    // The snackbar reports that the request is being
                                                    // sent before the call is even queued.
                                                    AppUtils.showSnackbar(orderActivity.settings, orderActivity.hostActivity, orderActivity.views.rootLayout, orderActivity.strings.getSubmittingRequest());
                                                    OnlineDAO onlineDao = orderActivity.onlineDao;
                                                    String userId = orderActivity.userSession.getUserId();
                                                    int orderId = orderActivity.orderId;
                                                    // The DAO's shared resultListener field is
                                                    // overwritten with a new OrderCallback before the
                                                    // call is queued, replacing whatever listener it
                                                    // held before.
                                                    onlineDao.resultListener = new OrderCallback(orderActivityListener);
                                                    // Sent fields: packagename, user_id, return_note
                                                    // (the reason read at the first click), and id (the
                                                    // order id in decimal, so order 42 gives "42").
                                                    HashMap params = StyleUtils.mapOf("packagename", "com.almelix.tameshk", "user_id", userId);
                                                    params.put("return_note", currentText);
                                                    params.put("id", String.valueOf(orderId));
                                                    // The call targets function "return_order_req" of
                                                    // module "Order" and is signed with the DAO's app
                                                    // key.
                                                    FunctionCall functionCall = new FunctionCall(onlineDao.appKey, "Order", "return_order_req", params);
                                                    onlineDao.apiService.getAppInfo(functionCall).enqueue(new RecordResponseCallback(onlineDao));
                                                }
                                            }
                                        });
                                        // Direction is set only when the window exists: "rtl" in
                                        // settings gives direction 1, and anything else gives 0.
                                        if (parentDialog.getWindow() != null) {
                                            if (this.settings.getAppLayoutsDirection().equals("rtl")) {
                                                StyleUtils.setLayoutDirection(parentDialog, 1);
                                            } else {
                                                StyleUtils.setLayoutDirection(parentDialog, 0);
                                            }
                                        }
                                        parentDialog.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a findViewById returned null; getResourceName turns the id in i
            // into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        // On the short-reason path, the snackbar goes into the reason dialog's own decor view, so
        // it shows over that dialog.
        AppUtils.showSnackbar(this.settings, this.owner.activity, (ViewGroup) this.dialog.getWindow().getDecorView(), this.strings.getPleaseEnterExplainField());
    }
}
