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
 * CodeAwareResponseCallback
 * ────────────────────────────────────────────────────────────────────────────
 * Callback that reports to otpCheckListener:
 *   • onResponse  — on HTTP 20x the raw body goes to onRawSuccess().
 *                   On other non-5xx errors the error body is parsed and its
 *                   business code inspected:
 *                     code == 26900   → otpCheckListener.onSuccess()
 *                     anything else   → otpCheckListener.onError8()
 *   • onFailure   — delivers connectionError() to otpCheckListener.
 */
public class CodeAwareResponseCallback implements Callback<ResponseBody> {

    /**
     * Every outcome is reported to dao.otpCheckListener, and nothing is delivered while it is
     * null.
     */
    public final OnlineDAO dao;

    public CodeAwareResponseCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    // ── Failure ───────────────────────────────────────────────────────────

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.otpCheckListener != null) {
            dao.otpCheckListener.onError8(dao.errorMessages.connectionError());
        }
    }

    // ── Response ──────────────────────────────────────────────────────────

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            // ── HTTP 20x ──────────────────────────────────────────────────
            String responseBody;
            try {
                // Only an IOException is turned into readError(). After it, onRawSuccess() is not
                // called.
                responseBody = response.body().string();
            } catch (IOException e) {
                if (dao.otpCheckListener != null) {
                    dao.otpCheckListener.onError8(dao.errorMessages.readError());
                }
                // The error is reported and nothing more is delivered.
                return;
            }

            try {
                // The listener parses the raw body itself; a parse failure
                // is reported as a parse error.
                if (dao.otpCheckListener != null) {
                    dao.otpCheckListener.onRawSuccess(responseBody);
                }

            } catch (com.google.gson.JsonParseException e) {
                if (dao.otpCheckListener != null) {
                    dao.otpCheckListener.onError8(dao.errorMessages.parseError());
                }
            }

        } else {
            // ── HTTP error ────────────────────────────────────────────────
            int httpCode = response.code();

            // Codes 500 to 598 are reported as serverError() and never reach the 26900 check. A
            // 599 does reach it.
            if (httpCode >= 500 && httpCode < 599) {
                if (dao.otpCheckListener != null) {
                    dao.otpCheckListener.onError8(dao.errorMessages.serverError());
                }
                return;
            }

            String errorBody;
            try {
                // Any exception while reading the error body ends with httpError(httpCode), so the
                // 26900 check is skipped.
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                if (dao.otpCheckListener != null) {
                    dao.otpCheckListener.onError8(dao.errorMessages.httpError(httpCode));
                }
                return;
            }

            try {
                // For a non-2xx status outside 500 to 598, the business code in the body decides
                // the outcome, not the HTTP status.
                LocalizedResponse localError = LocalizedResponse.fromJson(errorBody);

                // An error body carrying code 26900 is delivered as a success.
                if (localError.getCode() == 26900) {
                    if (dao.otpCheckListener != null) {
                        dao.otpCheckListener.onSuccess(localError);
                    }
                } else {
                    if (dao.otpCheckListener != null) {
                        // Any business code other than 26900 is reported as an error with its
                        // Persian text.
                        dao.otpCheckListener.onError8(
                                dao.errorMessages.customError(
                                        localError.getCode(), localError.getFa()));
                    }
                }

            } catch (com.google.gson.JsonParseException e) {
                // An error body that is not valid JSON falls back to the HTTP status.
                if (dao.otpCheckListener != null) {
                    dao.otpCheckListener.onError8(dao.errorMessages.httpError(httpCode));
                }
            }
        }
    }
}
