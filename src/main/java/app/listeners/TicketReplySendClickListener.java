/*
 * Sends a reply to a ticket from the reply dialog. A tap first hides the keyboard and requires
 * both the reply and the check answer. The answer must equal the product of the activity's
 * mStatusCode and mRequestCode. The reply is then encoded by the string parser, a result listener
 * is placed on the shared OnlineDAO, and an "add_ticket_reply" call is enqueued. Success reloads
 * the replies and the ticket, sets the activity result to OK and closes the dialog; each failure
 * restores the send button and shows a snackbar.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.data.ApiResponseCallback;
import app.databinding.SubmitReplyViews;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.call.FunctionCall;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.TicketShowActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.HashMap;

/**
 * Send button of the reply dialog: checks the inputs and the answer to the
 * check question, then sends the reply to the server.
 */
public class TicketReplySendClickListener extends DebouncedClickListener {
    public final TicketShowActivity activity;
    public final SubmitReplyViews binding;
    public final Dialog dialog;

    public TicketReplySendClickListener(TicketShowActivity activity, SubmitReplyViews binding, Dialog dialog) {
        this.activity = activity;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        AppUtils.hideKeyboard(activity.hostActivity);
        if (!AppUtils.hasText(binding.replyInput)
                || !AppUtils.hasText(binding.answerInput)) {
            // Snackbars for the dialog go on the dialog's decor view so they appear over the
            // dialog.
            AppUtils.showSnackbar(
                    activity.appSettings,
                    activity.hostActivity,
                    (ViewGroup) dialog.getWindow().getDecorView(),
                    activity.labels.getFieldsCantBeEmpty());
            return;
        }
        // The button is swapped for a progress bar here, so every later exit path must swap it
        // back.
        binding.sendProgress.setVisibility(View.VISIBLE);
        binding.sendButton.setVisibility(View.GONE);
        final String enteredReply = binding.replyInput.getText().toString();
        final String enteredTicketId = binding.answerInput.getText().toString();
        // This is a string comparison. With mStatusCode 3 and mRequestCode 7, only "21" passes; "
        // 21" and "021" fail.
        if (!enteredTicketId.equals(
                String.valueOf(activity.mStatusCode * activity.mRequestCode))) {

            AppUtils.showSnackbar(
                    activity.appSettings,
                    activity.hostActivity,
                    (ViewGroup) dialog.getWindow().getDecorView(),
                    activity.labels.getWrongCaptcha());
            binding.sendProgress.setVisibility(View.GONE);
            binding.sendButton.setVisibility(View.VISIBLE);
            return;
        }

        activity.stringParser.encode(enteredReply, new NativeStringParser.StringCallback() {
            @Override
            public void onResult(String
                                         result) {
                // The listener is stored on the shared DAO before the call below is enqueued with
                // a callback built from that same DAO.
                activity.onlineDao.resultListener = new OnlineDAO.ResultListener() {
                    @Override
                    public void onError2(ErrorResponse errorResponse) {
                        if (activity.hostActivity.isDestroyed()) return;
                        binding.sendProgress.setVisibility(View.GONE);
                        binding.sendButton.setVisibility(View.VISIBLE);
                        AppUtils.showSnackbar(
                                activity.appSettings,
                                activity.hostActivity,
                                (ViewGroup) dialog.getWindow().getDecorView(),
                                errorResponse.getErrorMessage());

                    }

                    @Override
                    public void onSuccess(LocalizedResponse result) {
                        // Replies and the ticket reload first, then RESULT_OK is set for the
                        // caller of this screen.
                        if (activity.hostActivity.isDestroyed()) return;
                        TicketShowActivity.loadReplies(activity);
                        TicketShowActivity.loadTicket(activity);
                        activity.setResult(Activity.RESULT_OK);
                        binding.answerInput.setText("");
                        binding.sendProgress.setVisibility(View.GONE);
                        binding.sendButton.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                        // The dialog is dismissed by now, so this snackbar goes on the activity's
                        // root layout and shows the response's getFa text.
                        AppUtils.showSnackbar(
                                activity.appSettings,
                                activity.hostActivity,
                                activity.viewBinding.rootLayout,
                                result.getFa());
                    }
                };

                HashMap<String, String> mapData = new HashMap<>();
                mapData.put("packagename", "com.example.app");
                mapData.put("user_id", activity.userSession.getUserId());
                // The reply is sent in its encoded form, not as typed.
                mapData.put("reply", result);
                mapData.put("ticket_id", activity.ticketId);
                FunctionCall call = new FunctionCall(activity.onlineDao.appKey, "Ticket", "add_ticket_reply", mapData);
                activity.onlineDao.apiService.getAppInfo(call).enqueue(new ApiResponseCallback(activity.onlineDao));


            }

            @Override
            public void onError(String
                                        errorMessage) {
                // An encoding failure never reaches the server. The button comes back and the
                // parser's message is shown.
                binding.sendProgress.setVisibility(View.GONE);
                binding.sendButton.setVisibility(View.VISIBLE);
                AppUtils.showSnackbar(
                        activity.appSettings,
                        activity.hostActivity,
                        (ViewGroup) dialog.getWindow().getDecorView(),
                        errorMessage);
            }
        });
    }
}
