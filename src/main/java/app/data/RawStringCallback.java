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
 * RawStringCallback
 * ────────────────────────────────────────────────────────────────────────────
 * Callback that reports to reportHolder:
 *   • onResponse  — on HTTP 20x the raw body is passed to
 *                   reportHolder.onRegisterSuccess(); every error is passed
 *                   to reportHolder.onSuccess().
 *   • onFailure   — passes connectionError() to reportHolder.onSuccess().
 */
public class RawStringCallback implements Callback<ResponseBody> {

    /**
     * Every outcome is reported to dao.reportHolder, and nothing is delivered while it is null.
     */
    public final OnlineDAO dao;

    public RawStringCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    // ── Failure ───────────────────────────────────────────────────────────

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport failures go through onSuccess(), the same method that receives HTTP and parse
        // errors.
        if (dao.reportHolder != null) {
            dao.reportHolder.onSuccess(dao.errorMessages.connectionError());
        }
    }

    // ── Response ──────────────────────────────────────────────────────────

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            // ── HTTP 20x — hand the raw body string to the caller ────────
            String result;
            try {
                // Only an IOException becomes readError(). After it, onRegisterSuccess() is not
                // called.
                result = response.body().string();
            } catch (IOException e) {
                if (dao.reportHolder != null) {
                    dao.reportHolder.onSuccess(dao.errorMessages.readError());
                }
                // The error is reported and nothing is delivered.
                result = "";
                return;
            }

            // Only a 2xx body reaches onRegisterSuccess(), and it is passed on unparsed.
            try {
                // The raw body is handed to the listener, which parses it
                // itself; a parse failure is reported as a parse error.
                if (dao.reportHolder != null) {
                    dao.reportHolder.onRegisterSuccess(result);
                }

            } catch (JsonParseException e) {
                if (dao.reportHolder != null) {
                    dao.reportHolder.onSuccess(dao.errorMessages.parseError());
                }
            }

        } else {
            // ── HTTP error ────────────────────────────────────────────────
            int code = response.code();

            // Codes 500 to 598 report serverError() without the body being read. A 599 goes on to
            // the error-body parse.
            if (code >= 500 && code < 599) {
                if (dao.reportHolder != null) {
                    dao.reportHolder.onSuccess(dao.errorMessages.serverError());
                }
                return;
            }

            String errorMessage;
            try {
                // Any exception while reading the error body, not only IOException, ends with
                // httpError(code).
                errorMessage = response.errorBody().string();
            } catch (Exception e) {
                if (dao.reportHolder != null) {
                    dao.reportHolder.onSuccess(dao.errorMessages.httpError(code));
                }
                return;
            }

            // A parsable error body supplies its code and Persian text. If the body is not valid
            // JSON, the HTTP status is passed to httpError().
            try {
                LocalizedResponse localError = LocalizedResponse.fromJson(errorMessage);
                if (dao.reportHolder != null) {
                    dao.reportHolder.onSuccess(
                            dao.errorMessages.customError(
                                    localError.getCode(), localError.getFa()));
                }

            } catch (JsonParseException e) {
                if (dao.reportHolder != null) {
                    dao.reportHolder.onSuccess(dao.errorMessages.httpError(code));
                }
            }
        }
    }
}
