/*
 * Passes the outcome of a Retrofit call to dao.pendingPurchaseListener. A 2xx body is read as text
 * and parsed with LocalizedResponse.fromJson for onSuccess. Any failure produces onError11 with a
 * message from dao.errorMessages, chosen in order of where handling stopped: transport, body read,
 * JSON parse, server status, then client status. A client status is described by its error body
 * when that body parses.
 */
package app.data;

import app.model.LocalizedResponse;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrimaryResultCallback implements Callback<ResponseBody> {

    /**
     * Holds pendingPurchaseListener and errorMessages; both are looked up at callback time, so the
     * listener present when the response arrives is the one notified.
     */
    public final OnlineDAO dao;

    public PrimaryResultCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.pendingPurchaseListener != null)
            dao.pendingPurchaseListener.onError11(dao.errorMessages.networkError());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseStr = "";
            try {
                // string() buffers the whole body; an IOException reports readError and ends the
                // callback.
                responseStr = response.body().string();
            } catch (IOException e) {
                if (dao.pendingPurchaseListener != null)
                    dao.pendingPurchaseListener.onError11(dao.errorMessages.readError());
                return;
            }
            try {
                // Parse errors surface as JsonParseException and are reported as parseError rather
                // than thrown out of the callback.
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseStr);
                if (dao.pendingPurchaseListener != null)
                    dao.pendingPurchaseListener.onSuccess(localizedResponse);
            } catch (JsonParseException e) {
                if (dao.pendingPurchaseListener != null)
                    dao.pendingPurchaseListener.onError11(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // A server status such as 502 becomes serverError without reading the body.
            if (code >= 500 && code < 599) {
                if (dao.pendingPurchaseListener != null)
                    dao.pendingPurchaseListener.onError11(dao.errorMessages.serverError());
            } else {
                String errorStr;
                try {
                    // The catch is broad, so a null or unreadable error body still yields
                    // httpError with the status code.
                    errorStr = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.pendingPurchaseListener != null)
                        dao.pendingPurchaseListener.onError11(dao.errorMessages.httpError(code));
                    return;
                }
                try {
                    // A parseable error body turns into apiError from the API's code and getFa()
                    // text; otherwise httpError(code) is used.
                    LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorStr);
                    if (dao.pendingPurchaseListener != null)
                        dao.pendingPurchaseListener.onError11(dao.errorMessages.apiError(errorResponse.getCode(), errorResponse.getFa()));
                } catch (JsonParseException e) {
                    if (dao.pendingPurchaseListener != null)
                        dao.pendingPurchaseListener.onError11(dao.errorMessages.httpError(code));
                }
            }
        }
    }
}
