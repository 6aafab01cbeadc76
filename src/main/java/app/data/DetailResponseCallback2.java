/*
 * Delivers the result of one Retrofit call to the OnlineDAO's resultListener as at most one
 * callback: onSuccess with a parsed LocalizedResponse, or onError2 with an ErrorResponse built by
 * the DAO's errorMessages. A 2xx body is read and parsed. A non-2xx status is split into server
 * errors, whose body is skipped, and other codes, whose error body is parsed for an API code. A
 * transport failure goes to onFailure. The listener is looked up on the DAO when the response
 * arrives, and a null listener drops the outcome silently.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailResponseCallback2 implements Callback<ResponseBody> {
    public final OnlineDAO dao;

    public DetailResponseCallback2(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseString = "";
            try {
                // string() reads the whole body; a read failure ends the method after one
                // readError report, so parsing is skipped.
                responseString = response.body().string();
            } catch (IOException e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(this.dao.errorMessages.readError());
                }
                return;
            }

            try {
                // Only JsonParseException is caught, so any other exception from fromJson leaves
                // onResponse without notifying the listener.
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseString);
                if (dao.resultListener != null) {
                    dao.resultListener.onSuccess(localizedResponse);
                }
            } catch (JsonParseException e) {
                if (dao.resultListener != null) {
                    dao.resultListener.onError2(this.dao.errorMessages.parseError());
                }
            }
        } else {
            OnlineDAO onlineDAO = dao;
            int code = response.code();
            // Codes 500 to 598 are server errors and skip the body; all others, such as 404 or
            // 599, have their error body read. For 503 the listener gets serverError().
            if (code < 500 || code >= 599) {
                String responseString;
                try {
                    // Catching Exception rather than only IOException means a missing error body
                    // also falls back to httpError(code).
                    responseString = response.errorBody().string();
                } catch (Exception e) {
                    if (onlineDAO.resultListener != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        onlineDAO.resultListener.onError2(errorResponse);
                    }
                    return;
                }
                try {
                    LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseString);
                    if (onlineDAO.resultListener != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.apiError(localizedResponse.getCode(), localizedResponse.getFa());
                        onlineDAO.resultListener.onError2(errorResponse);
                    }
                } catch (JsonParseException e) {
                    if (onlineDAO.resultListener != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        onlineDAO.resultListener.onError2(errorResponse);
                    }
                }
            } else if (onlineDAO.resultListener != null) {
                    ErrorResponse errorResponse = onlineDAO.errorMessages.serverError();
                    onlineDAO.resultListener.onError2(errorResponse);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable tr) {
        if (dao.resultListener != null) {
            dao.resultListener.onError2(this.dao.errorMessages.networkError());
        }
    }

}
