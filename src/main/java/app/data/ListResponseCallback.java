package app.data;

import com.google.gson.JsonParseException;

import app.model.CartItem;
import app.model.LocalizedResponse;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * ListResponseCallback
 * ────────────────────────────────────────────────────────────────────────────
 * Callback for a request whose body is a JSON array of CartItem:
 *   • onResponse  — parses the body with CartItem.fromJson() and delivers the
 *                   list to dao.configHolder; failures become error messages.
 *   • onFailure   — delivers error 1023 to dao.configHolder, appending the
 *                   exception message (at most 150 characters) in debug mode.
 */
public class ListResponseCallback implements Callback<ResponseBody> {

    /**
     * Every outcome is reported to dao.configHolder, and each delivery checks it again, so nothing
     * is delivered while it is null.
     */
    public final OnlineDAO dao;

    public ListResponseCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    // ── Failure ───────────────────────────────────────────────────────────

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.configHolder != null) {
            // Keeps at most the first 150 characters. A 400-character message is cut to 150, and a
            // 40-character one is kept whole.
            String errorMessage = t.getMessage() == null ? ""
                    : t.getMessage().substring(0, Math.min(t.getMessage().length(), 150));
            // Debug mode is on only when settings exist and the flag is exactly "1". Otherwise
            // only the message is sent, without the exception text.
            String errorStr = dao.settings != null && dao.settings.getAppDebugMode().equals("1")
                    ? dao.resourceProvider.getErrorNoInternet() + "\n\n"
                    + errorMessage
                    : dao.resourceProvider.getErrorNoInternet();
            dao.configHolder.onError(
                    dao.errorMessages.customError(1023, errorStr));
        }
    }

    // ── Response ──────────────────────────────────────────────────────────

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            // ── HTTP 20x — parse the body as a List<CartItem> ────────────
            String result;
            try {
                result = response.body().string();
            } catch (IOException e) {
                if (dao.configHolder != null) {
                    dao.configHolder.onError(dao.errorMessages.readError());
                }
                // The error is reported, and nothing else is delivered for this request.
                return;
            }

            // Only JsonParseException becomes parseError(). Any other exception from
            // CartItem.fromJson() or from the holder is not caught here.
            try {
                List<CartItem> cIt = CartItem.fromJson(result);
                if (dao.configHolder != null) {
                    dao.configHolder.onSuccess(cIt);
                }
            } catch (JsonParseException e) {
                if (dao.configHolder != null) {
                    dao.configHolder.onError(dao.errorMessages.parseError());
                }
            }

        } else {
            // ── HTTP error ────────────────────────────────────────────────
            int code = response.code();

            // Codes 500 to 598 get serverError() without the body being read. A 599 goes on to the
            // error-body parse.
            if (code >= 500 && code < 599) {
                if (dao.configHolder != null) {
                    dao.configHolder.onError(dao.errorMessages.serverError());
                }
                return;
            }

            String errorMessage;
            // Any exception while reading the error body, not only IOException, ends with
            // httpError(code).
            try {
                errorMessage = response.errorBody().string();
            } catch (Exception e) {
                if (dao.configHolder != null) {
                    dao.configHolder.onError(dao.errorMessages.httpError(code));
                }
                return;
            }

            // A parsable error body is reported with its own business code and Persian text. An
            // unparsable one falls back to the HTTP status.
            try {
                LocalizedResponse localError = LocalizedResponse.fromJson(errorMessage);
                if (dao.configHolder != null) {
                    dao.configHolder.onError(
                            dao.errorMessages.customError(
                                    localError.getCode(), localError.getFa()));
                }
            } catch (JsonParseException e) {
                if (dao.configHolder != null) {
                    dao.configHolder.onError(dao.errorMessages.httpError(code));
                }
            }
        }
    }
}
