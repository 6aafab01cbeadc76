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
 * FlaggedMessageCallback
 * ────────────────────────────────────────────────────────────────────────────
 * Callback that reports to cartListHolder:
 *   • onResponse  — on HTTP 20x the body is parsed as a LocalizedResponse and
 *                   delivered to cartListHolder.onError14(); errors go to
 *                   cartListHolder.onSuccess(). In debug mode the English
 *                   message of an error body is appended to the Persian one.
 *   • onFailure   — delivers connectionError() to cartListHolder.onSuccess().
 */
public class FlaggedMessageCallback implements Callback<ResponseBody> {

    /**
     * Every outcome is reported to dao.cartListHolder, and nothing is delivered while it is null.
     * Errors arrive through onSuccess(), and a parsed 2xx body arrives through onError14().
     */
    public final OnlineDAO dao;

    public FlaggedMessageCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    // ── Failure ───────────────────────────────────────────────────────────

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Every transport failure is reported as connectionError() through onSuccess(), the same
        // method that receives HTTP errors.
        if (dao.cartListHolder != null) {
            dao.cartListHolder.onSuccess(dao.errorMessages.connectionError());
        }
    }

    // ── Response ──────────────────────────────────────────────────────────

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            // ── HTTP 20x ──────────────────────────────────────────────────
            String result;
            try {
                // Only an IOException becomes readError(). Other exceptions from reading the body
                // are not caught here.
                result = response.body().string();
            } catch (IOException e) {
                if (dao.cartListHolder != null) {
                    dao.cartListHolder.onSuccess(dao.errorMessages.readError());
                }
                // The error is reported and nothing more is delivered.
                return;
            }

            try {
                // A parsed success body is delivered through onError14().
                LocalizedResponse localError = LocalizedResponse.fromJson(result);
                if (dao.cartListHolder != null) {
                    dao.cartListHolder.onError14(localError);
                }

            } catch (JsonParseException e) {
                // Fall back to parseError() if the body cannot be parsed.
                try {
                    if (dao.cartListHolder != null) {
                        dao.cartListHolder.onSuccess(dao.errorMessages.parseError());
                    }
                } catch (JsonParseException e2) {
                    if (dao.cartListHolder != null) {
                        dao.cartListHolder.onSuccess(dao.errorMessages.parseError());
                    }
                }
            }

        } else {
            // ── HTTP error ────────────────────────────────────────────────
            int code = response.code();

            // Codes 500 to 598 report serverError() and return before the error body is read. A
            // 599 goes on to the body parse.
            if (code >= 500 && code < 599) {
                if (dao.cartListHolder != null) {
                    dao.cartListHolder.onSuccess(dao.errorMessages.serverError());
                }
                return;
            }

            String errorMessage;
            try {
                // Any exception while reading the error body, not only IOException, ends with
                // httpError(code).
                errorMessage = response.errorBody().string();
            } catch (Exception e) {
                if (dao.cartListHolder != null) {
                    dao.cartListHolder.onSuccess(dao.errorMessages.httpError(code));
                }
                return;
            }

            // A parsable error body keeps its own business code. If the body is not valid JSON,
            // only the HTTP status is reported.
            try {
                LocalizedResponse localError = LocalizedResponse.fromJson(errorMessage);
                if (dao.cartListHolder != null) {
                    // In debug mode the English message is appended to the
                    // Persian one.
                    String finalMessage =
                            (dao.settings != null && dao.settings.getAppDebugMode().equals("1"))
                                    ? localError.getFa() + "\n" + localError.getEn()
                                    : localError.getFa();
                    dao.cartListHolder.onSuccess(
                            dao.errorMessages.customError(
                                    localError.getCode(), finalMessage));
                }

            } catch (JsonParseException e) {
                if (dao.cartListHolder != null) {
                    dao.cartListHolder.onSuccess(dao.errorMessages.httpError(code));
                }
            }
        }
    }
}
