/*
 * Sends the contact-us form. It checks that all four inputs hold text, verifies the captcha
 * product and requires a message of at least ten characters after trimming. It then posts a
 * "ContactUs"/"write" function call through the activity's online DAO. The progress bar replaces
 * the send button once the empty-field check passes, and each later rejection or server reply
 * swaps them back. The reply handler is stored on the DAO before the call is enqueued and updates
 * views only while the activity is alive. On success the form is partly cleared and an info dialog
 * shows the server's message.
 */
package app.listeners;

import android.view.View;

import app.style.StyleUtils;
import app.data.ParsedObjectCallback;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.call.FunctionCall;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.DialogBuilder;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.ContactUsActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;

public class ContactSubmitClickListener extends DebouncedClickListener {
    public final ContactUsActivity activity;

    public ContactSubmitClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        AppUtils.hideKeyboard(activity.activity);

        // The empty-field check runs before progress is shown, so this return needs no view
        // restore.
        if (!AppUtils.hasText(activity.binding.phoneEmailInput)
                || !AppUtils.hasText(activity.binding.captchaInput)
                || !AppUtils.hasText(activity.binding.subjectInput)
                || !AppUtils.hasText(activity.binding.messageInput)) {
            AppUtils.showSnackbar(activity.settings, activity.activity, activity.binding.rootLayout, activity.translations.getFieldsCantBeEmpty());
            return;
        }
        activity.binding.progressBar.setVisibility(View.VISIBLE);
        activity.binding.sendButton.setVisibility(View.GONE);

        String text = StyleUtils.textOf(activity.binding.messageInput);
        String captchaText = StyleUtils.textOf(activity.binding.captchaInput);
        String subjectText = StyleUtils.textOf(activity.binding.subjectInput);
        String email = StyleUtils.textOf(activity.binding.phoneEmailInput);


        // The captcha answer is the product of the two numbers shown to the user
        if (!captchaText.equals(String.valueOf(activity.captchaFirst * activity.captchaSecond))) {
            // The answer must equal the product's decimal text exactly; with 5 and 7 only "35"
            // passes.
            AppUtils.showSnackbar(activity.settings, activity.activity, activity.binding.rootLayout, activity.translations.getWrongCaptcha());
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.binding.sendButton.setVisibility(View.VISIBLE);
            return;
        }
        // Logged-out senders get an empty user_id.
        String userId;
        if (activity.storage.isLoggedIn()) {
            userId = activity.storage.getUserId();
        } else {
            userId = "";
        }


        // Length is counted after trim. So "  too short  " (9 characters once trimmed) is
        // rejected, while a 10-character message passes.
        if (text.trim().length() < 10) {
            AppUtils.showSnackbar(activity.settings, activity.activity, activity.binding.rootLayout, activity.translations.getMessageIsTooShort());
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.binding.sendButton.setVisibility(View.VISIBLE);
            return;
        }
        OnlineDAO dao = activity.onlineDao;
        // The handler is assigned on the shared DAO before enqueue, and ParsedObjectCallback is
        // given that same DAO.
        dao.resultListener = new OnlineDAO.ResultListener() {

            @Override
            public void onError2(ErrorResponse error) {
                if (!activity.activity.isDestroyed()) {
                    activity.binding.progressBar.setVisibility(View.GONE);
                    activity.binding.sendButton.setVisibility(View.VISIBLE);
                    AppUtils.showSnackbar(activity.settings, activity.activity, activity.binding.rootLayout, error.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(LocalizedResponse response) {
                if (!activity.activity.isDestroyed()) {
                    // The captcha, message and phone/email fields are emptied; the subject input
                    // keeps its text.
                    activity.binding.captchaInput.setText("");
                    activity.binding.messageInput.setText("");
                    activity.binding.phoneEmailInput.setText("");
                    activity.binding.progressBar.setVisibility(View.GONE);
                    activity.binding.sendButton.setVisibility(View.VISIBLE);
                    // The info dialog shows response.getFa() under the localized success title.
                    new DialogBuilder(activity.storage, activity.appContainer, activity.binding.rootLayout, activity.activity)
                            .showInfoDialog(activity.translations.getSuccess(), response.getFa(), true);
                }
            }
        };

        // user_id is placed next to the fixed package name; subject, phone_email and text follow.
        HashMap map = StyleUtils.hashMapOf("packagename", "com.almelix.tameshk", "user_id", userId);
        map.put("subject", subjectText);
        map.put("phone_email", email);
        map.put("text", text);
        FunctionCall call = new FunctionCall(dao.appKey, "ContactUs", "write", map);
        dao.apiService.getAppInfo(call).enqueue(new ParsedObjectCallback(dao));
    }
}
