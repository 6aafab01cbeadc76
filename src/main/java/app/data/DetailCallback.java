/*
 * Turns the outcome of a Retrofit call with a raw body into calls on the purchaseCheckListener of
 * the shared OnlineDAO. A successful body is read as text, parsed with LocalizedResponse.fromJson
 * and handed to onSuccess. Every other outcome becomes an onError10 call with a message built by
 * dao.errorMessages. The message depends on whether the transport failed, the body could not be
 * read or parsed, or the server answered with an error status.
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

public class DetailCallback implements Callback<ResponseBody> {

    /**
     * Supplies both the listener and the message factory. Both are looked up when the response
     * arrives, so whichever listener is set at that moment receives the result, and a null
     * listener turns every outcome into a no-op.
     */
    public final OnlineDAO dao;

    public DetailCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.purchaseCheckListener != null)
            dao.purchaseCheckListener.onError10(dao.errorMessages.networkError());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseStr = "";
            try {
                // string() reads the whole body into memory; an IOException reports readError and
                // returns before any parsing.
                responseStr = response.body().string();
            } catch (IOException e) {
                if (dao.purchaseCheckListener != null)
                    dao.purchaseCheckListener.onError10(dao.errorMessages.readError());
                return;
            }
            try {
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseStr);
                if (dao.purchaseCheckListener != null) {
                    dao.purchaseCheckListener.onSuccess(localizedResponse);
                }
            } catch (JsonParseException e) {
                if (dao.purchaseCheckListener != null)
                    dao.purchaseCheckListener.onError10(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // A server status such as 503 is reported as a generic serverError without reading the
            // body, while a 404 falls through to the body-parsing branch below.
            if (code >= 500 && code < 599) {
                if (dao.purchaseCheckListener != null)
                    dao.purchaseCheckListener.onError10(dao.errorMessages.serverError());
            } else {
                String errorStr;
                try {
                    // Any exception while reading the error body, including a null errorBody(),
                    // falls back to httpError with the raw status code.
                    errorStr = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.purchaseCheckListener != null)
                        dao.purchaseCheckListener.onError10(dao.errorMessages.httpError(code));
                    return;
                }
                try {
                    // An error body that fromJson accepts supplies the API's own getCode() and
                    // getFa() text for apiError; one it rejects with JsonParseException falls back
                    // to httpError(code).
                    LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorStr);
                    if (dao.purchaseCheckListener != null)
                        dao.purchaseCheckListener.onError10(dao.errorMessages.apiError(errorResponse.getCode(), errorResponse.getFa()));
                } catch (JsonParseException e) {
                    if (dao.purchaseCheckListener != null)
                        dao.purchaseCheckListener.onError10(dao.errorMessages.httpError(code));
                }
            }
        }
    }
}
