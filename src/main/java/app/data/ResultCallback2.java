/*
 * Sends the outcome of a Retrofit call to dao.purchaseCheckListener, with the same branches as
 * DetailCallback and EntityCallback. A 2xx body parsed as a LocalizedResponse goes to onSuccess.
 * Transport failures, read failures, JSON that fromJson rejects, server-side statuses and client
 * errors each become onError10 with a message from dao.errorMessages. Client errors prefer the
 * API's code from the error body over the bare status.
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

public class ResultCallback2 implements Callback<ResponseBody> {

    /**
     * The listener is fetched from this object at each step and null-checked, so a missing
     * listener drops the result without error.
     */
    public final OnlineDAO dao;

    public ResultCallback2(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.purchaseCheckListener != null) {
            dao.purchaseCheckListener.onError10(dao.errorMessages.networkError());
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseStr = "";

            try {
                // Any IOException while reading reports readError and returns before parsing.
                responseStr = response.body().string();
            } catch (IOException e) {
                if (dao.purchaseCheckListener != null)
                    dao.purchaseCheckListener.onError10(dao.errorMessages.readError());
                return;
            }

            try {
                LocalizedResponse responseModel = LocalizedResponse.fromJson(responseStr);
                if (dao.purchaseCheckListener != null)
                    dao.purchaseCheckListener.onSuccess(responseModel);
            } catch (JsonParseException e) {
                if (dao.purchaseCheckListener != null)
                    dao.purchaseCheckListener.onError10(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // A status such as 504 reports serverError and leaves the body unread.
            if (code >= 500 && code < 599) {
                if (dao.purchaseCheckListener != null)
                    dao.purchaseCheckListener.onError10(dao.errorMessages.serverError());
            } else {
                String errorStr;

                try {
                    // A missing or unreadable error body still produces httpError with the numeric
                    // status.
                    errorStr = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.purchaseCheckListener != null)
                        dao.purchaseCheckListener.onError10(dao.errorMessages.httpError(code));
                    return;
                }

                try {
                    // A parseable error body yields apiError from getCode() and getFa(); a
                    // JsonParseException falls back to httpError(code).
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
