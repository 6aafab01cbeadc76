/*
 * Delivers the result of a Retrofit call to dao.purchaseCheckListener, branching the same way
 * DetailCallback does. A readable, parseable 2xx body becomes a LocalizedResponse passed to
 * onSuccess. Transport failures, unreadable bodies, unparseable JSON, server-side statuses and
 * other HTTP errors each map to a different dao.errorMessages factory method, whose result goes to
 * onError10.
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

public class EntityCallback implements Callback<ResponseBody> {

    /**
     * The listener is re-read from this object before every call rather than cached, so a listener
     * cleared mid-request simply receives nothing.
     */
    public final OnlineDAO dao;

    public EntityCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.purchaseCheckListener != null)
            dao.purchaseCheckListener.onError10(dao.errorMessages.networkError());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit counts only 2xx statuses as successful; only those bodies are treated as the
        // success payload.
        if (response.isSuccessful()) {
            String responseStr = "";
            try {
                // A failed read ends the callback with readError, so the parse step below never
                // sees the empty default string.
                responseStr = response.body().string();
            } catch (IOException e) {
                if (dao.purchaseCheckListener != null)
                    dao.purchaseCheckListener.onError10(dao.errorMessages.readError());
                return;
            }
            try {
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseStr);
                if (dao.purchaseCheckListener != null)
                    dao.purchaseCheckListener.onSuccess(localizedResponse);
            } catch (JsonParseException e) {
                if (dao.purchaseCheckListener != null)
                    dao.purchaseCheckListener.onError10(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // With a server-side code such as 500, the body is not inspected at all.
            if (code >= 500 && code < 599) {
                if (dao.purchaseCheckListener != null)
                    dao.purchaseCheckListener.onError10(dao.errorMessages.serverError());
            } else {
                String errorStr;
                try {
                    // The error body may be absent or unreadable; either case reports
                    // httpError(code) and stops.
                    errorStr = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.purchaseCheckListener != null)
                        dao.purchaseCheckListener.onError10(dao.errorMessages.httpError(code));
                    return;
                }
                try {
                    // A structured error body turns into apiError with the API's code and getFa()
                    // text instead of the bare HTTP status.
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
