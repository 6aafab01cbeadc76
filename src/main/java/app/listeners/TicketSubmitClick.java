/*
 * Submits a new support ticket from the ticket dialog. Subject, message and captcha must be
 * non-empty, the captcha answer must equal the product of two activity counters, and the message
 * is encoded through the native parser before an open_ticket call is sent. While the request is
 * pending the progress indicator replaces the submit button, and each later failure restores it.
 * Success reloads the ticket list, clears the captcha, dismisses the dialog and shows the server's
 * message.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.data.ServerCallback;
import app.databinding.TicketDialogViews;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.call.FunctionCall;
import app.quiz.view.click.DebouncedClickListener;
import app.style.StyleUtils;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.TicketsActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.HashMap;

public class TicketSubmitClick extends DebouncedClickListener {


    public final TicketsActivity activity;
    public final TicketDialogViews views;
    public final Dialog dialog;

    public TicketSubmitClick(TicketsActivity activity, TicketDialogViews views, Dialog dialog) {
        this.activity = activity;
        this.views = views;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {

        AppUtils.hideKeyboard(activity.hostActivity);
        // Checks run in order subject, message, captcha; any empty field shows the same
        // empty-fields message on the dialog window and nothing is sent.
        if (AppUtils.hasText(views.subjectInput)) {
            if (AppUtils.hasText(views.messageInput)) {
                if (AppUtils.hasText(views.captchaInput)) {
                    views.progress.setVisibility(View.VISIBLE);
                    views.submitButton.setVisibility(View.GONE);
                    String subject = StyleUtils.textOf(views.subjectInput);
                    String reply = StyleUtils.textOf(views.messageInput);
                    String captchaAnswer = StyleUtils.textOf(views.captchaInput);
                    // The expected answer is pageCount times itemCount as a decimal string
                    // compared exactly; e.g. 3 and 4 expect "12", so "012" fails.
                    String c = String.valueOf(activity.pageCount * activity.itemCount);
                    if (captchaAnswer.equals(c)) {
                        // Only the message body is encoded; the subject is sent as typed.
                        activity.parser.encode(reply, new NativeStringParser.StringCallback() {

                            @Override
                            public void onSuccess(String s) {


                                // Guests send an empty user id; logged-in users send their stored
                                // id.
                                String user_id = "";
                                if (activity.database.hasLoginData()) {
                                    user_id = activity.database.getUserId();
                                }
                                OnlineDAO onlineDAO = activity.onlineDAO;
                                int currentPage = activity.currentPage;
                                // Installed on the shared DAO before the call is enqueued; this
                                // replaces any listener an earlier request left there.
                                onlineDAO.resultListener = new OnlineDAO.ResultListener() {

                                    @Override
                                    public void onError2(ErrorResponse error) {
                                        if (!activity.hostActivity.isDestroyed()) {
                                            views.progress.setVisibility(View.GONE);
                                            views.submitButton.setVisibility(View.VISIBLE);
                                            // A server error keeps the dialog open with its inputs
                                            // intact and shows the message on the dialog window.
                                            AppUtils.showSnackbar(activity.settings, activity.hostActivity, (ViewGroup) dialog.getWindow().getDecorView(), error.getErrorMessage());
                                        }
                                    }

                                    @Override
                                    public void onSuccess(LocalizedResponse response) {
                                        if (!activity.hostActivity.isDestroyed()) {
                                            // The list is reloaded and the dialog reset; the
                                            // snackbar goes on the activity's root layout because
                                            // the dialog is dismissed, and shows the response's fa
                                            // text.
                                            activity.loadTickets();
                                            views.captchaInput.setText("");
                                            views.progress.setVisibility(View.GONE);
                                            views.submitButton.setVisibility(View.VISIBLE);
                                            dialog.dismiss();
                                            AppUtils.showSnackbar(activity.settings, activity.hostActivity, activity.views.rootLayout, response.getFa());
                                        }
                                    }
                                };
                                // Request fields: package name, user id, subject, the encoded
                                // message as reply, and priority taken from currentPage.
                                HashMap map = StyleUtils.mapOf("packagename", "com.example.mobileapp", "user_id", user_id);
                                map.put("subject", subject);
                                map.put("reply", s);
                                map.put("priority", String.valueOf(currentPage));
                                // Wrapped as a Ticket/open_ticket function call with the DAO's app
                                // key and sent asynchronously through getAppInfo.
                                FunctionCall call = new FunctionCall(onlineDAO.appKey, "Ticket", "open_ticket", map);
                                onlineDAO.apiService.getAppInfo(call).enqueue(new ServerCallback(onlineDAO));
                            }

                            @Override
                            public void onError(String s) {
                                // Encoding failure restores the submit button and shows the
                                // parser's message on the dialog window.
                                if (!activity.hostActivity.isDestroyed()) {
                                    views.progress.setVisibility(View.GONE);
                                    views.submitButton.setVisibility(View.VISIBLE);
                                    AppUtils.showSnackbar(activity.settings, activity.hostActivity, (ViewGroup) dialog.getWindow().getDecorView(), s);
                                }
                            }
                        });
                    } else {
                        // A wrong captcha hides the progress shown above and restores the button;
                        // the captcha field is not cleared.
                        AppUtils.showSnackbar(activity.settings, activity.hostActivity, (ViewGroup) dialog.getWindow().getDecorView(), activity.labels.getWrongCaptcha());
                        views.progress.setVisibility(View.GONE);
                        views.submitButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppUtils.showSnackbar(activity.settings, activity.hostActivity, (ViewGroup) dialog.getWindow().getDecorView(), activity.labels.emptyFieldsMessage());
                }
            } else {
                AppUtils.showSnackbar(activity.settings, activity.hostActivity, (ViewGroup) dialog.getWindow().getDecorView(), activity.labels.emptyFieldsMessage());
            }
        } else {
            AppUtils.showSnackbar(activity.settings, activity.hostActivity, (ViewGroup) dialog.getWindow().getDecorView(), activity.labels.emptyFieldsMessage());
        }

    }

}
