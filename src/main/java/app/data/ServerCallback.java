package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.LocalizedResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Routes the outcome of one request to dao.resultListener. A parsed LocalizedResponse goes to
 * onSuccess, and every other outcome goes to onError2 with a message from dao.errorMessages. With
 * no listener set, the outcome is dropped.
 */
public class ServerCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;

    public ServerCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    /**
     * Called when no HTTP response arrived at all, so there is no status code or body to report.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network error
        if (dao.resultListener != null)
            dao.resultListener.onError2(dao.errorMessages.networkError());

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body = "";
            try {
                body = response.body().string();
            } catch (IOException e) {
                // body read error
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.bodyReadError());
                return;
            }
            try {
                LocalizedResponse object = LocalizedResponse.fromJson(body);
                if (dao.resultListener != null)
                    dao.resultListener.onSuccess(object);
            } catch (JsonParseException e) {
                // json parse error
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.parseError());
            }

        } else {
            // if have an error HTTP status code
            int errorCode = response.code();
            // Server-side status codes end here without reading the error body, so every 5xx reply
            // is reported the same whatever it contains.
            if (errorCode >= 500 && errorCode < 599) {
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.serverError());
                return;
            }
            String errorBody;
            try {
                // Any exception here, not only IOException, falls back to the plain HTTP error
                // carrying the status code.
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                // error body read error
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.httpError(errorCode));
                return;
            }
            try {
                // A readable error body is expected in the same LocalizedResponse shape as a
                // success body, and its getCode() and getFa() values go to apiError. If it is not
                // valid JSON, only the status code is reported.
                LocalizedResponse object = LocalizedResponse.fromJson(errorBody);
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.apiError(object.getCode(), object.getFa()));
            } catch (JsonParseException e) {
                // json parse error
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.httpError(errorCode));
            }
        }
    }
}
