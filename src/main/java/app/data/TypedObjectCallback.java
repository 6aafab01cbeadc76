/*
 * Fetches a poll widget for the DAO's poll listener. A successful body becomes a PollWidget
 * through Gson and goes to onSuccess. Every failure reaches onError5 with a message chosen by its
 * kind: readError, parseError, serverError, serverMessage, httpError or connectionError. The
 * listener is null-checked at each call.
 */
package app.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.LocalizedResponse;
import app.model.content2.PollWidget;

public class TypedObjectCallback implements Callback<ResponseBody> {
    /**
     * Provides pollListener and errorMessages, looked up when the response arrives.
     */
    public final OnlineDAO dao;

    public TypedObjectCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String r = "";
            try {
                r = response.body().string();
            } catch (IOException e1) {
                if (dao.pollListener != null) dao.pollListener.onError5(dao.errorMessages.readError());
                return;
            }
            try {
                PollWidget temp = new Gson().fromJson(r, PollWidget.class);
                if (dao.pollListener != null) dao.pollListener.onSuccess(temp);
            } catch (JsonParseException e) {
                if (dao.pollListener != null) dao.pollListener.onError5(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // Statuses 500 to 598 count as server errors: 500 reports serverError, while 422 reads
            // the error body.
            if (code >= 500 && code < 599) {
                if (dao.pollListener != null) dao.pollListener.onError5(dao.errorMessages.serverError());
            } else {
                String err;
                try {
                    err = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.pollListener != null) dao.pollListener.onError5(dao.errorMessages.httpError(code));
                    return;
                }
                try {
                    // The server's localized code and fa text are preferred; a non-JSON error body
                    // falls back to httpError(code).
                    LocalizedResponse localized = LocalizedResponse.fromJson(err);
                    if (dao.pollListener != null) dao.pollListener.onError5(dao.errorMessages.serverMessage(localized.getCode(), localized.getFa()));
                } catch (JsonParseException e) {
                    if (dao.pollListener != null) dao.pollListener.onError5(dao.errorMessages.httpError(code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // Reached when no HTTP response arrived, for example after a dropped connection.
        if (dao.pollListener != null) dao.pollListener.onError5(dao.errorMessages.connectionError());
    }
}
