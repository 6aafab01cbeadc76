/*
 * Parses a successful response into a LocalizedResponse for the DAO's result listener, or reports
 * why it could not. Control splits three ways: 2xx bodies are read and parsed, 5xx statuses map
 * straight to serverError, and other statuses try to read a localized error body before falling
 * back to the numeric code. onFailure covers calls that got no response at all.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.LocalizedResponse;

public class ObjectCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;

    public ObjectCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String r = "";
            try {
                // Only IOException is caught here; an unchecked exception from this read
                // propagates instead of becoming readError.
                r = response.body().string();
            } catch (IOException e1) {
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
            // For example, 502 reports serverError, while 400 or 599 take the error-body path
            // below.
            if (code >= 500 && code < 599) {
                if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.serverError());
            } else {
                String err;
                try {
                    // Any failure reading the error body still reports something: httpError with
                    // the status, for example httpError(404).
                    err = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.httpError(code));
                    return;
                }
                try {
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
        // Called by Retrofit for network errors or a cancelled call, when no HTTP status exists.
        if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.connectionError());
    }
}
