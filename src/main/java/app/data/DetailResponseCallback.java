/*
 * Reports the outcome of a Retrofit call to dao.resultListener. A 2xx body parsed by
 * LocalizedResponse.fromJson goes to onSuccess(). Network failures, read failures, unparsable
 * bodies and non-2xx replies each become an errorMessages value passed to onError2(). For a
 * non-2xx reply below 500 the error body is read and parsed the same way, so the server's own code
 * and getFa() text reach onError2() through customError(). The listener is looked up on dao at
 * each delivery, and when it is null the result is dropped.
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
 * DetailResponseCallback
 * ────────────────────────────────────────────────────────────────────────────
 * Callback for a request whose body is a JSON object:
 *   • onResponse  — parses JSON body as LocalizedResponse and delivers it
 *                   to resultListener.onSuccess() or resultListener.onError2().
 *   • onFailure   — delivers connectionError() to resultListener.
 */
public class DetailResponseCallback implements Callback<ResponseBody> {

    /**
     * Source of resultListener and errorMessages. Both are read from here on every delivery and
     * are never replaced by this class.
     */
    public final OnlineDAO dao;

    public DetailResponseCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    // ── Failure ───────────────────────────────────────────────────────────

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        // Every transport failure is reported the same way, whatever t holds, and t itself is not
        // passed on.
        if (dao.resultListener != null) {
            dao.resultListener.onError2(
                    dao.errorMessages.connectionError()
            );
        }
    }

    // ── Response ──────────────────────────────────────────────────────────

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            // ── HTTP 20x — success path ───────────────────────────────────
            String result;
            try {
                // Only an IOException while reading is caught here. Any other exception thrown by
                // body() or string() leaves onResponse without a report.
                result = response.body().string();
            } catch (IOException e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(
                            dao.errorMessages.readError()
                    );
                }
                // The error is reported and nothing further is delivered.
                result = "";
                return;
            }

            try {
                // A JsonParseException from fromJson becomes parseError(), so onSuccess() is only
                // called with a parsed object.
                LocalizedResponse localError = LocalizedResponse.fromJson(result);
                if (dao.resultListener != null) {
                    dao.resultListener.onSuccess(localError);
                }
            } catch (JsonParseException e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(
                            dao.errorMessages.parseError()
                    );
                }
            }

        } else {
            // ── HTTP error ────────────────────────────────────────────────
            int code = response.code();

            // Codes 500 through 598 are reported as serverError() without reading the error body.
            // Other non-2xx codes, such as 404, go on to the error body.
            if (code >= 500 && code < 599) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(
                            dao.errorMessages.serverError()
                    );
                }
                return;
            }

            String errorMessage;
            try {
                // Unlike the success read, any Exception here is caught and reported with the
                // status, for example httpError(404).
                errorMessage = response.errorBody().string();
            } catch (Exception e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(
                            dao.errorMessages.httpError(code)
                    );
                }
                return;
            }

            try {
                // A parsed error body is still an error: its own code and getFa() text go to
                // onError2() through customError(), not to onSuccess().
                LocalizedResponse localError = LocalizedResponse.fromJson(errorMessage);
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(
                            dao.errorMessages.customError(
                                    localError.getCode(),
                                    localError.getFa()
                            )
                    );
                }
            } catch (JsonParseException e) {
                // An unparsable error body falls back to the HTTP status, the same as an
                // unreadable one.
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(
                            dao.errorMessages.httpError(code)
                    );
                }
            }
        }
    }
}
