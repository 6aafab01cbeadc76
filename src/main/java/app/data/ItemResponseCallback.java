/*
 * Maps one Retrofit response to the DAO's miscListener: a 2xx body parsed by
 * LocalizedResponse.fromJson goes to onSuccess. Every other outcome becomes an ErrorResponse from
 * the DAO's errorMessages and is passed to onError. Statuses 500 to 598 report serverError without
 * reading the body. Other non-2xx statuses try to parse the error body into an apiError, and a
 * failed call with no response reports networkError. The listener is null-checked before each
 * notification.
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

public class ItemResponseCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;

    public ItemResponseCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseString = "";
            try {
                // Reading the body can throw IOException; that is reported as readError and the
                // method returns, since there is nothing to parse.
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
            // Worked example: code 400 satisfies code < 500 and has its body parsed; 500 fails
            // both tests and reaches serverError; 600 passes code >= 599.
            if (code < 500 || code >= 599) {
                String responseString;
                try {
                    // Any exception here, including one from a null error body, falls back to an
                    // error built from the status code.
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
                        // apiError receives the code and fa fields the server put in its error
                        // JSON, so the listener sees the server's own error rather than the bare
                        // status.
                        ErrorResponse errorResponse = onlineDAO.errorMessages.apiError(localizedResponse.getCode(), localizedResponse.getFa());
                        onlineDAO.miscListener.onError(errorResponse);
                    }
                } catch (JsonParseException e) {
                    if (onlineDAO.miscListener != null) {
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
        if (dao.miscListener != null) {
            dao.miscListener.onError(dao.errorMessages.networkError());
        }
    }

}
