/*
 * Handles the submit tap of a dynamic survey form: it asks for login when there is no session,
 * validates each field view in the fields container and, when nothing fails, posts the answers as
 * JSON to the server. Each field's kind, title, minimum length and required state are read back
 * from its views, so the views carry the form state this listener checks. While a request is
 * pending, the submit button is disabled and a loader replaces its label. The success and error
 * callbacks restore that state. After success, a result panel replaces the fields, and an optional
 * retry button clears every field for another entry.
 */
package app.theme;

import app.util.AppUtils;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.data.ObjectCallback;
import app.model.ErrorResponse;
import app.model.FormFieldResponse;
import app.model.LocalizedResponse;
import app.model.call.FunctionCall;
import app.model.content2.SurveyForm;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import app.style.StyleUtils;

public class FormSubmitListener extends DebouncedClickListener {
    public final LinearLayout fieldsContainer;
    public final LinearLayout resultContainer;
    public final IconicsImageView errorIcon;
    public final TextView errorText;
    public final TextView retryButton;
    public final SurveyForm formItem;
    public final CardView submitButton;
    public final AVLoadingIndicatorView loadingView;
    public final TextView submitLabel;
    public final PostViewFactory host;

    public FormSubmitListener(PostViewFactory host, CardView submitBtn, AVLoadingIndicatorView loader, TextView btnLabel, LinearLayout fieldsContainer, SurveyForm item, LinearLayout resultContainer, IconicsImageView errorIcon, TextView errorText, TextView retryBtn) {
        this.host = host;
        this.submitButton = submitBtn;
        this.loadingView = loader;
        this.submitLabel = btnLabel;
        this.fieldsContainer = fieldsContainer;
        this.formItem = item;
        this.resultContainer = resultContainer;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
        this.retryButton = retryBtn;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Without a session, the form is left untouched and a dialog offers to route action "105"
        // on OK; cancel and neutral do nothing.
        if (!this.host.session.isLoggedIn()) {
            new DialogBuilder(this.host.session, this.host.router, this.host.container, this.host.activity).showCustomDialog(false, this.host.strings.getLogin(), this.host.strings.getFormNeedLoginDesc(), this.host.strings.getLogin(), this.host.strings.getCancel(), "", new DialogBuilder.DialogCallback() {
                @Override
                public void onOk() {
                    new IntentRouter(FormSubmitListener.this.host.router, FormSubmitListener.this.host.session, FormSubmitListener.this.host.activity, FormSubmitListener.this.host.container).handleAction("105", "");
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onNeutral() {

                }
            });
            return;
        }
        // The button is disabled and the loader shown before validation; the code at the end of
        // this method or one of the request callbacks must undo this, or the form stays locked.
        this.submitButton.setEnabled(false);
        this.loadingView.setVisibility(View.VISIBLE);
        this.submitLabel.setVisibility(View.GONE);

        // Validate every field and collect its answer
        ArrayList<FormFieldResponse> responses = new ArrayList<>();
        // Every field is still collected after an error; errors gets one line per problem, and the
        // whole text is shown at once.
        boolean hasErrors = false;
        String errors = "";
        // Each child is one field view whose R.id.type text picks the branch below; a type
        // matching no branch adds neither a response nor an error.
        for (int index = 0; index < this.fieldsContainer.getChildCount(); index++) {
            View field = this.fieldsContainer.getChildAt(index);
            String type = ((TextView) field.findViewById(R.id.type)).getText().toString();
            String title = ((TextView) field.findViewById(R.id.title)).getText().toString();
            // A field counts as required only while this star isShown, which is true only when the
            // star and all its ancestors are visible.
            ImageView requiredStar = (IconicsImageView) field.findViewById(R.id.required_star);
            if (type.equals("text") || type.equals("phone") || type.equals("email") || type.equals("password")
                    || type.equals("number")) {
                EditText input = (EditText) field.findViewById(R.id.edittext);
                // The minimum length applies only to non-empty input, e.g. minChars 5 and "abc"
                // gives the title followed by the formatted at-least-5 message.
                int minChars = AppUtils.parseIntOr(((TextView) field.findViewById(R.id.min_char)).getText().toString(), 0);
                // Empty input is an error only when required; a non-empty value that fails the
                // length check skips the email check, so a field adds at most one line.
                if (input.getText().toString().length() > 0) {
                    if (input.getText().toString().length() < minChars) {
                        errors = errors + title + " " + String.format(this.host.strings.getMustBeAtLeastXCharacters(), Integer.valueOf(minChars)) + "\n";
                        hasErrors = true;
                    } else if (type.equals("email")) {
                        String email = input.getText().toString();
                        // The whole string must match the platform email pattern; a partial match
                        // fails.
                        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            errors = StyleUtils.concat3(errors, String.format(this.host.strings.getEmailIsWrong(), title), "\n");
                            hasErrors = true;
                        }
                    }
                } else if (requiredStar.isShown()) {
                    // The message line is built from the errors so far, the title and a space,
                    // then completed through the host strings with a newline.
                    StringBuilder builder = StyleUtils.newStringBuilder(errors, title, " ");
                    errors = StyleUtils.finishLine(this.host.strings, builder, "\n");
                    hasErrors = true;
                }
                // The raw, untrimmed input is stored as the single value; nothing is sent while
                // any error exists.
                ArrayList<String> values = new ArrayList<>();
                values.add(input.getText().toString());
                FormFieldResponse fieldResponse = new FormFieldResponse();
                fieldResponse.setType(type);
                fieldResponse.setTitle(title);
                fieldResponse.setValues(values);
                responses.add(fieldResponse);
            } else if (type.equals("date_fa") || type.equals("date_en")) {
                ArrayList<String> values = new ArrayList<>();
                TextView dateValue = (TextView) field.findViewById(R.id.date_val);
                // A blank or whitespace-only date_val fails only a required field, and the
                // date_val text is the value sent.
                if (dateValue.getText().toString().trim().equals("") && requiredStar.isShown()) {
                    StringBuilder builder = StyleUtils.newStringBuilder(errors, title, " ");
                    errors = StyleUtils.finishLine(this.host.strings, builder, "\n");
                    hasErrors = true;
                }
                values.add(dateValue.getText().toString());
                FormFieldResponse fieldResponse = new FormFieldResponse();
                fieldResponse.setType(type);
                fieldResponse.setTitle(title);
                fieldResponse.setValues(values);
                responses.add(fieldResponse);
            } else if (type.equals("select")) {
                ArrayList<String> values = new ArrayList<>();
                AlmelixSpinner spinner = (AlmelixSpinner) field.findViewById(R.id.spinner);
                // A required select fails when the spinner reports isSelected as false; the
                // selected item's string data is sent either way.
                if (!spinner.isSelected() && requiredStar.isShown()) {
                    StringBuilder builder = StyleUtils.newStringBuilder(errors, title, " ");
                    errors = StyleUtils.finishLine(this.host.strings, builder, "\n");
                    hasErrors = true;
                }
                values.add(spinner.getSelectedItemStringData());
                FormFieldResponse fieldResponse = new FormFieldResponse();
                fieldResponse.setType(type);
                fieldResponse.setTitle(title);
                fieldResponse.setValues(values);
                responses.add(fieldResponse);
            } else if (type.equals("checkbox")) {
                ArrayList<String> values = new ArrayList<>();
                ViewGroup options = (FlexboxLayout) field.findViewById(R.id.flex_root);
                // Each checked option adds its trimmed label, e.g. two of three checked gives two
                // values; with none checked, an empty list is sent.
                boolean noneChecked = true;
                for (int option = 0; option < options.getChildCount(); option++) {
                    View optionView = options.getChildAt(option);
                    CheckBox checkBox = (AppCompatCheckBox) optionView.findViewById(R.id.checkbox);
                    TextView label = (TextView) optionView.findViewById(R.id.title);
                    if (checkBox.isChecked()) {
                        values.add(label.getText().toString().trim());
                        noneChecked = false;
                    }
                }
                if (requiredStar.isShown() && noneChecked) {
                    StringBuilder builder = StyleUtils.newStringBuilder(errors, title, " ");
                    errors = StyleUtils.finishLine(this.host.strings, builder, "\n");
                    hasErrors = true;
                }
                FormFieldResponse fieldResponse = new FormFieldResponse();
                fieldResponse.setType(type);
                fieldResponse.setTitle(title);
                fieldResponse.setValues(values);
                responses.add(fieldResponse);
            } else if (type.equals("hidden_item") || type.equals("unsupported")) {
                // These fields send their type as the value
                ArrayList<String> values = new ArrayList<>();
                // These fields are never validated.
                values.add(type);
                FormFieldResponse fieldResponse = new FormFieldResponse();
                fieldResponse.setType(type);
                fieldResponse.setTitle(title);
                fieldResponse.setValues(values);
                responses.add(fieldResponse);
            } else if (type.equals("captcha")) {
                // The captcha is only checked, never sent
                TextView answer = (TextView) field.findViewById(R.id.answer);
                EditText input = (EditText) field.findViewById(R.id.edittext);
                if (input.getText().toString().trim().equals("")) {
                    errors = StyleUtils.builderOf(errors).append(this.host.strings.getPleaseEnterCaptcha()).append("\n").toString();
                    hasErrors = true;
                } else if (!answer.getText().toString().equals(input.getText().toString().trim())) {
                    errors = StyleUtils.builderOf(errors).append(this.host.strings.getWrongCaptcha()).append("\n").toString();
                    hasErrors = true;
                }
            }
        }

        String response;
        // trim drops the final newline before the message is shown as a snackbar; with no errors,
        // Gson turns the response list into a JSON array string.
        if (hasErrors) {
            AppUtils.showThemedSnackbar(0, this.host.settings, this.host.activity, this.host.container, errors.trim());
            response = null;
        } else {
            response = new com.google.gson.Gson().toJson(responses);
        }

        // This is the only branch that sends a request, so the loading state stays until one of
        // the callbacks below runs.
        if (response != null) {
            final OnlineDAO onlineDAO = this.host.dataSource;
            String str = this.host.session.getUserId();
            String formId = String.valueOf(this.formItem.getFormId());

            // The listener is a field on the host's shared data source, so it is assigned before
            // the call is enqueued, and any later assignment replaces it.
            onlineDAO.resultListener = new OnlineDAO.ResultListener() {
                @Override
                public void onSuccess(LocalizedResponse result) {
                    // A response can arrive after the activity is destroyed, so views are touched
                    // only while it lives.
                    if (!FormSubmitListener.this.host.activity.isDestroyed()) {
                        FormSubmitListener.this.resultContainer.setVisibility(View.VISIBLE);
                        FormSubmitListener.this.fieldsContainer.setVisibility(View.GONE);
                        // The result panel reuses the error icon and text to show the configured
                        // success icon and the server's message.
                        FormSubmitListener.this.errorIcon.setIcon(AppUtils.iconFromName(FormSubmitListener.this.host.settings.getFormSuccessfullySubmittedIcon()));
                        FormSubmitListener.this.errorText.setText(result.getFa());
                        // Only the value 1 allows another submission; any other value hides the
                        // retry button.
                        if (FormSubmitListener.this.formItem.getUserCanResendData() == 1) {
                            FormSubmitListener.this.retryButton.setVisibility(View.VISIBLE);
                            FormSubmitListener.this.retryButton.setText(FormSubmitListener.this.host.strings.getRetry());
                        } else {
                            FormSubmitListener.this.retryButton.setVisibility(View.GONE);
                        }
                        // The button is enabled again but hidden, so it can be used once retry
                        // shows it.
                        FormSubmitListener.this.submitButton.setEnabled(true);
                        FormSubmitListener.this.submitButton.setVisibility(View.GONE);
                        FormSubmitListener.this.loadingView.setVisibility(View.GONE);
                        // A new retry listener is set after each success and replaces the previous
                        // one.
                        FormSubmitListener.this.retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The panels are swapped back; the loader was already hidden on
                                // success.
                                FormSubmitListener.this.resultContainer.setVisibility(View.GONE);
                                FormSubmitListener.this.fieldsContainer.setVisibility(View.VISIBLE);
                                FormSubmitListener.this.submitButton.setVisibility(View.VISIBLE);
                                FormSubmitListener.this.submitLabel.setVisibility(View.VISIBLE);
                                // Reset every field so the form can be filled in again
                                LinearLayout container = FormSubmitListener.this.fieldsContainer;
                                // The reset follows the same type branches as validation;
                                // hidden_item and unsupported fields keep their views as they are.
                                for (int index = 0; index < container.getChildCount(); index++) {
                                    View field = container.getChildAt(index);
                                    String type = ((TextView) field.findViewById(R.id.type)).getText().toString();
                                    if (type.equals("text") || type.equals("phone") || type.equals("email")
                                            || type.equals("password") || type.equals("number")) {
                                        ((EditText) field.findViewById(R.id.edittext)).getText().clear();
                                    } else if (type.equals("date_fa") || type.equals("date_en")) {
                                        // Both the sent value and the shown text of a date are
                                        // cleared, so a required date fails until one is picked
                                        // again.
                                        TextView dateValue = (TextView) field.findViewById(R.id.date_val);
                                        TextView dateShow = (TextView) field.findViewById(R.id.date_show);
                                        dateValue.setText("");
                                        dateShow.setText("");
                                    } else if (type.equals("select")) {
                                        ((AlmelixSpinner) field.findViewById(R.id.spinner)).reset();
                                    } else if (type.equals("checkbox")) {
                                        ViewGroup options = (FlexboxLayout) field.findViewById(R.id.flex_root);
                                        for (int option = 0; option < options.getChildCount(); option++) {
                                            CheckBox checkBox = (AppCompatCheckBox) options.getChildAt(option)
                                                    .findViewById(R.id.checkbox);
                                            // Only checked boxes are changed.
                                            if (checkBox.isChecked()) {
                                                checkBox.setChecked(false);
                                            }
                                        }
                                    } else if (type.equals("captcha")) {
                                        // New multiplication question with its answer
                                        TextView answer = (TextView) field.findViewById(R.id.answer);
                                        ((EditText) field.findViewById(R.id.edittext)).getText().clear();
                                        TextView description = (TextView) field.findViewById(R.id.description);
                                        // A new question is made, e.g. 3 and 4 give the formatted
                                        // question text and the answer "12". The answer is stored
                                        // as plain digits, and the question text is passed through
                                        // localizeString.
                                        int first = AppUtils.randomInRange(2, 5);
                                        int second = AppUtils.randomInRange(1, 7);
                                        description.setText(AppUtils.localizeString(FormSubmitListener.this.host.settings,
                                                String.format(FormSubmitListener.this.host.strings.getMultiplyXInXIs(),
                                                        Integer.valueOf(first), Integer.valueOf(second))));
                                        answer.setText(String.valueOf(first * second));
                                    }
                                }
                            }
                        });
                        // The snackbar uses 1 here, where the error paths use 0; then the form's
                        // on-success intent type and data are routed, after the retry button is
                        // ready.
                        AppUtils.showThemedSnackbar(1, FormSubmitListener.this.host.settings, FormSubmitListener.this.host.activity, FormSubmitListener.this.host.container, result.getFa());
                        new IntentRouter(FormSubmitListener.this.host.router, FormSubmitListener.this.host.session, FormSubmitListener.this.host.activity, FormSubmitListener.this.host.container).handleAction(FormSubmitListener.this.formItem.getOnSuccessIntentType(), FormSubmitListener.this.formItem.getOnSuccessIntentData());
                    }
                }

                @Override
                public void onError2(ErrorResponse error) {
                    // On failure the fields keep their input and the button comes back, so the
                    // user can resubmit at once.
                    if (!FormSubmitListener.this.host.activity.isDestroyed()) {
                        FormSubmitListener.this.submitButton.setEnabled(true);
                        FormSubmitListener.this.submitLabel.setVisibility(View.VISIBLE);
                        FormSubmitListener.this.loadingView.setVisibility(View.GONE);
                        AppUtils.showThemedSnackbar(0, FormSubmitListener.this.host.settings, FormSubmitListener.this.host.activity, FormSubmitListener.this.host.container, error.getErrorMessage());
                    }
                }
            };
            // The body carries the package name, the session user id, the form id and the JSON
            // answers.
            HashMap postData = StyleUtils.mapOf("packagename", "com.example.formapp", "user_id", str);
            postData.put("form_id", formId);
            postData.put("response", response);
            // The request is a FunctionCall on "Form" with "write", signed with the data source's
            // app key and enqueued with an ObjectCallback built from the same data source.
            FunctionCall call = new FunctionCall(onlineDAO.appKey, "Form", "write", postData);
            onlineDAO.apiService.getAppInfo(call).enqueue(new ObjectCallback(onlineDAO));
            return;
        }
        // Reached only after a failed validation: no request was sent, so the button and label are
        // restored here.
        this.submitButton.setEnabled(true);
        this.submitLabel.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
    }
}
