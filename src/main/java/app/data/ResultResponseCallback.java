/*
 * Passes the result of one Retrofit call to the DAO's miscListener: onSuccess with a
 * LocalizedResponse parsed from a 2xx body, or onError with an ErrorResponse built by the DAO's
 * errorMessages. A 2xx body that cannot be read or parsed gives readError or parseError, and a 500
 * to 598 status gives serverError. Other statuses give apiError from a parsable error body or
 * httpError, and onFailure gives networkError. Every report is guarded by a null check on the
 * listener.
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

public class ResultResponseCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;

    public ResultResponseCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseString = "";
            try {
                // An IOException while reading ends the method after readError, so no parse is
                // attempted.
                responseString = response.body().string();
            } catch (IOException e) {

                if (dao.miscListener != null) {
                    dao.miscListener.onError(dao.errorMessages.readError());
                }
                return;

            }

            try {
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseString);

                if (dao.miscListener != null) {
                    dao.miscListener.onSuccess(localizedResponse);
                }

            } catch (JsonParseException e) {

                if (dao.miscListener != null) {
                    dao.miscListener.onError(dao.errorMessages.parseError());
                }

            }
        } else {
            OnlineDAO onlineDAO = dao;
            int code = response.code();
            // Example: 404 and 599 go on to parse the error body, while 500 and 598 report
            // serverError.
            if (code < 500 || code >= 599) {
                String responseString;
                try {
                    // The broad catch means a null error body also becomes httpError(code).
                    responseString = response.errorBody().string();
                } catch (Exception e) {
                    if (onlineDAO.miscListener != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        onlineDAO.miscListener.onError(errorResponse);
                    }
                    return;
                }
                try {
                    LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseString);
                    if (onlineDAO.miscListener != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.apiError(localizedResponse.getCode(), localizedResponse.getFa());
                        onlineDAO.miscListener.onError(errorResponse);
                    }
                } catch (JsonParseException e) {
                    if (onlineDAO.miscListener != null) {
                        // When the error body is not JSON, only the HTTP status describes the
                        // failure.
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        onlineDAO.miscListener.onError(errorResponse);
                    }
                }
            } else if (onlineDAO.miscListener != null) {
                ErrorResponse errorResponse = onlineDAO.errorMessages.serverError();
                onlineDAO.miscListener.onError(errorResponse);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable tr) {
        // Retrofit calls onFailure when no HTTP response was obtained, so there is no status code
        // and networkError is used.
        if (dao.miscListener != null) {
            dao.miscListener.onError(dao.errorMessages.networkError());
        }
    }

}
