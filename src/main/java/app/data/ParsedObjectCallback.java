/*
 * Converts a raw response into a LocalizedResponse delivered through the DAO's result listener,
 * with onError2 receiving a message for each kind of failure. The success path reads the body and
 * then parses it. The error path separates 5xx statuses from the rest, and for the rest prefers
 * the server's localized text over the bare status code. Every delivery rechecks the listener for
 * null.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.LocalizedResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParsedObjectCallback implements Callback<ResponseBody> {
    /**
     * Shared DAO; this callback reads resultListener and errorMessages but writes nothing to it.
     */
    public final OnlineDAO dao;

    public ParsedObjectCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Starts empty so r is always assigned before the parse below; a failed read returns
            // early.
            String r = "";
            try {
                r = response.body().string();
            } catch (IOException e1) {
                if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.readError());
                return;
            }
            try {
                LocalizedResponse temp = LocalizedResponse.fromJson(r);
                // onSuccess is reached only when fromJson returns without throwing a
                // JsonParseException.
                if (dao.resultListener != null) dao.resultListener.onSuccess(temp);
            } catch (JsonParseException e) {
                if (dao.resultListener != null) dao.resultListener.onError2(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // Statuses 500 through 598 report serverError and skip the error body entirely.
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
                    LocalizedResponse localized = LocalizedResponse.fromJson(err);
                    // A parsable error body yields serverMessage with its code and fa text;
                    // otherwise the catch below reports httpError(code).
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
