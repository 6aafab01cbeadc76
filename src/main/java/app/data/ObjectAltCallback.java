/*
 * Delivers a single LocalizedResponse, or an error message, to the DAO's result listener.
 * Successful bodies are parsed with LocalizedResponse.fromJson and passed to onSuccess. Read and
 * parse failures, 5xx statuses, other error statuses and transport failures each map to a
 * different errorMessages factory and reach onError2.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.LocalizedResponse;

public class ObjectAltCallback implements Callback<ResponseBody> {
    /**
     * Holds the shared listener and message factory; the callbacks read them when the response
     * arrives.
     */
    public final OnlineDAO dao;

    public ObjectAltCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String r = "";
            try {
                // Any Exception here, not only IOException, is reported as readError; returning
                // skips the parse.
                r = response.body().string();
            } catch (Exception e1) {
                if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.readError());
                return;
            }
            try {
                LocalizedResponse temp = LocalizedResponse.fromJson(r);
                if (dao.resultListener != null) dao.resultListener.onSuccess(temp);
            } catch (JsonParseException e) {
                if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            if (code >= 500 && code < 599) {
                if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.serverError());
            } else {
                String err;
                try {
                    err = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.httpError(code));
                    return;
                }
                try {
                    // The error body is parsed with the same LocalizedResponse shape as a success,
                    // so its code and fa text become the message; a body that fails to parse falls
                    // back to httpError(code).
                    LocalizedResponse localized = LocalizedResponse.fromJson(err);
                    if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.serverMessage(localized.getCode(), localized.getFa()));
                } catch (JsonParseException e) {
                    if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.httpError(code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.connectionError());
    }
}
