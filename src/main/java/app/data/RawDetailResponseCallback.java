/*
 * Maps the result of a Retrofit call onto dao.resultListener. On 2xx the body string is parsed
 * into a LocalizedResponse and passed to onSuccess(), and on failure an errorMessages value is
 * passed to onError2(). Each branch reads the body first, then parses it, and returns after
 * reporting a read failure, so parsing never runs without a string. Error replies are sorted by
 * status: 500–598 become serverError(), and other codes are decoded from the error body, falling
 * back to httpError(code).
 */
package app.data;

import com.google.gson.JsonParseException;

import app.model.LocalizedResponse;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * RawDetailResponseCallback
 * ────────────────────────────────────────────────────────────────────────────
 * Callback for a request whose body is a JSON object:
 *   • onResponse  — parses the JSON body as a LocalizedResponse and delivers
 *                   it to resultListener.onSuccess().
 *   • onFailure   — delivers connectionError() to resultListener.
 */
public class RawDetailResponseCallback implements Callback<ResponseBody> {

    /**
     * Holds the listener and message factory. Each delivery checks resultListener for null and
     * drops the result when no listener is set.
     */
    public final OnlineDAO dao;

    public RawDetailResponseCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    // ── Failure ───────────────────────────────────────────────────────────

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Whatever the Throwable, the listener only receives connectionError().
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
            try {
                // An IOException here is reported as readError(). parseError() is kept for bodies
                // that read but do not parse.
                result = response.body().string();
            } catch (IOException e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.readError());
                }
                // The error is reported and nothing is parsed.
                return;
            }

            try {
                // If fromJson fails with JsonParseException, parseError() is sent instead of
                // onSuccess().
                LocalizedResponse localError = LocalizedResponse.fromJson(result);
                if (dao.resultListener != null) {
                    dao.resultListener.onSuccess(localError);
                }
            } catch (JsonParseException e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.parseError());
                }
            }

        } else {
            // ── HTTP error ────────────────────────────────────────────────
            int code = response.code();

            // For example, a 503 gives serverError() and returns, while a 400 continues to the
            // error body.
            if (code >= 500 && code < 599) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.serverError());
                }
                return;
            }

            String errorMessage;
            try {
                // Any Exception while reading the error body reports httpError(code) and returns.
                errorMessage = response.errorBody().string();
            } catch (Exception e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.httpError(code));
                }
                return;
            }

            try {
                // The server's code and getFa() text are reported through customError(), so a 4xx
                // can carry a message from the server.
                LocalizedResponse localError = LocalizedResponse.fromJson(errorMessage);
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(
                            dao.errorMessages.customError(
                                    localError.getCode(), localError.getFa()));
                }
            } catch (JsonParseException e) {
                // An error body that is not valid JSON yields httpError(code), keeping only the
                // status.
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.httpError(code));
                }
            }
        }
    }
}
