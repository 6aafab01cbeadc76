/*
 * Loads one quiz from a response and hands it to the profile holder, which is treated as a
 * QuizResultCallback. A successful body is parsed by Gson into QuizInfo and passed to loadQuiz.
 * Failures in reading, parsing, status or transport become messages from dao.errorMessages shown
 * through showError. Statuses 500 to 598 are reported generically, while other error statuses use
 * the server's localized text when it parses.
 */
package app.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.listeners.QuizResultCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.LocalizedResponse;
import app.model.QuizInfo;

public class TypedItemCallback implements Callback<ResponseBody> {
    /**
     * Whenever dao.profileHolder is non-null it must implement QuizResultCallback, since each
     * delivery casts it.
     */
    public final OnlineDAO dao;

    public TypedItemCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String r = "";
            try {
                r = response.body().string();
            } catch (Exception e1) {
                // Reading failures catch any Exception, not only IOException. Processing then stops.
                if (dao.profileHolder != null) ((QuizResultCallback) dao.profileHolder).showError(dao.errorMessages.readError());
                return;
            }
            try {
                // Malformed JSON makes Gson throw JsonParseException (JsonSyntaxException is a
                // subclass), which the catch below handles.
                QuizInfo temp = new Gson().fromJson(r, QuizInfo.class);
                if (dao.profileHolder != null) ((QuizResultCallback) dao.profileHolder).loadQuiz(temp);
            } catch (JsonParseException e) {
                // Only this parse failure is logged; the other error paths report without logging.
                e.printStackTrace();
                if (dao.profileHolder != null) ((QuizResultCallback) dao.profileHolder).showError(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            if (code >= 500 && code < 599) {
                if (dao.profileHolder != null) ((QuizResultCallback) dao.profileHolder).showError(dao.errorMessages.serverError());
            } else {
                String err;
                try {
                    err = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.profileHolder != null) ((QuizResultCallback) dao.profileHolder).showError(dao.errorMessages.httpError(code));
                    return;
                }
                try {
                    LocalizedResponse localized = LocalizedResponse.fromJson(err);
                    // For example, a 400 whose body parses gives serverMessage(code, fa);
                    // otherwise the catch reports httpError(400).
                    if (dao.profileHolder != null) ((QuizResultCallback) dao.profileHolder).showError(dao.errorMessages.serverMessage(localized.getCode(), localized.getFa()));
                } catch (JsonParseException e) {
                    if (dao.profileHolder != null) ((QuizResultCallback) dao.profileHolder).showError(dao.errorMessages.httpError(code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (dao.profileHolder != null) ((QuizResultCallback) dao.profileHolder).showError(dao.errorMessages.connectionError());
    }
}
