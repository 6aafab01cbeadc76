package app.data;

import com.google.gson.JsonParseException;

import app.model.LocalizedResponse;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * ObjectResponseCallback
 * ────────────────────────────────────────────────────────────────────────────
 * Callback for a request whose body is a JSON object:
 *   • onResponse  — parses the body as a LocalizedResponse object and
 *                   delivers it to resultListener.
 *   • onFailure   — delivers connectionError() to resultListener.
 *
 * Unlike the other callbacks, any failure while reading the success body
 * (not only an IOException) is reported as a read error.
 */
public class ObjectResponseCallback implements Callback<ResponseBody> {

    /**
     * Every outcome is reported to dao.resultListener, and nothing is delivered while that
     * listener is null.
     */
    public final OnlineDAO dao;

    public ObjectResponseCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    // ── Failure ───────────────────────────────────────────────────────────

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // All transport failures map to connectionError(). The throwable and its message are not
        // passed on.
        if (dao.resultListener != null) {
            dao.resultListener.onError2(dao.errorMessages.connectionError());
        }
    }

    // ── Response ──────────────────────────────────────────────────────────

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            // ── HTTP 20x — parse the body as a LocalizedResponse object ──
            String result;
            // Catching Exception, not just IOException, means that any read failure sends
            // readError() and nothing else.
            try {
                result = response.body().string();
            } catch (Exception e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.readError());
                }
                // The error is reported and nothing else is delivered.
                return;
            }

            // Only JsonParseException is turned into parseError(). Other exceptions from parsing
            // or from the listener are not caught here.
            try {
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(result);
                if (dao.resultListener != null) {
                    dao.resultListener.onSuccess(localizedResponse);
                }
            } catch (JsonParseException e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.parseError());
                }
            }

        } else {
            // ── HTTP error ────────────────────────────────────────────────
            int code = response.code();

            // Codes 500 to 598 report serverError() and return before the error body is read. A
            // 599 still goes on to the body parse.
            if (code >= 500 && code < 599) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.serverError());
                }
                return;
            }

            String errorMessage;
            try {
                errorMessage = response.errorBody().string();
            } catch (Exception e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.httpError(code));
                }
                return;
            }

            // A parsable error body supplies its own code and Persian text to customError(). If
            // the body is not valid JSON, httpError(code) is used instead.
            try {
                LocalizedResponse localError = LocalizedResponse.fromJson(errorMessage);
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(
                            dao.errorMessages.customError(
                                    localError.getCode(), localError.getFa()));
                }
            } catch (JsonParseException e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.httpError(code));
                }
            }
        }
    }
}
