/*
 * Delivers a Retrofit call's outcome to dao.resultListener with the same branches as
 * DetailResponseCallback. A parsed 2xx body goes to onSuccess(), and every failure becomes an
 * errorMessages value for onError2(). The body is read before it is parsed, and a read failure
 * stops that path after one report. Non-2xx replies outside 500–598 are decoded from the error
 * body, so the server's code reaches the listener through customError().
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
 * FallbackDetailCallback
 * ────────────────────────────────────────────────────────────────────────────
 * Callback for a request whose body is a JSON object:
 *   • onResponse  — same LocalizedResponse parse as DetailResponseCallback.
 *   • onFailure   — same connectionError() delivery as DetailResponseCallback.
 */
public class FallbackDetailCallback implements Callback<ResponseBody> {

    /**
     * Supplies resultListener and errorMessages. Both are read from dao at delivery time, so a
     * listener set after construction still receives the result.
     */
    public final OnlineDAO dao;

    public FallbackDetailCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    // ── Failure ───────────────────────────────────────────────────────────

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The Throwable is not inspected, and every failure maps to connectionError().
        if (dao.resultListener != null) {
            dao.resultListener.onError2(dao.errorMessages.connectionError());
        }
    }

    // ── Response ──────────────────────────────────────────────────────────

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            // ── HTTP 20x — success path ───────────────────────────────────
            String result;
            try {
                // Only IOException is caught. Another exception from body() or string() is not
                // turned into a report.
                result = response.body().string();
            } catch (IOException e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.readError());
                }
                // The error is reported, and nothing more is delivered for this call.
                return;
            }

            try {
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

            // Server errors 500–598 are reported without touching the error body.
            if (code >= 500 && code < 599) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.serverError());
                }
                return;
            }

            String errorMessage;
            try {
                // Any Exception from reading the error body falls back to the status, for example
                // httpError(403).
                errorMessage = response.errorBody().string();
            } catch (Exception e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.httpError(code));
                }
                return;
            }

            try {
                // Even a well-formed error body goes to onError2(), carrying the server's code and
                // getFa() text through customError().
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
