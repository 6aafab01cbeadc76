/*
 * Reports the outcome of one Retrofit call to the DAO's pendingPurchaseListener. onSuccess gets
 * the LocalizedResponse parsed from a 2xx body, and onError gets an ErrorResponse made by the
 * DAO's errorMessages for every failure. The failure kind depends on where it happened: reading or
 * parsing the 2xx body, a 500 to 598 status, another non-2xx status with or without a parsable
 * JSON body, or no response at all. When the listener field is null, the outcome is dropped.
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

public class PageResponseCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;

    public PageResponseCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseString = "";
            try {
                // On an IOException the listener gets readError, and the method returns before
                // parsing.
                responseString = response.body().string();
            } catch (IOException e) {

                if (dao.pendingPurchaseListener != null) {
                    dao.pendingPurchaseListener.onError(dao.errorMessages.readError());
                }
                return;

            }

            try {
                // A body that is not valid JSON for LocalizedResponse is reported as parseError;
                // other exception types are not caught.
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseString);

                if (dao.pendingPurchaseListener != null) {
                    dao.pendingPurchaseListener.onSuccess(localizedResponse);
                }

            } catch (JsonParseException e) {

                if (dao.pendingPurchaseListener != null) {
                    dao.pendingPurchaseListener.onError(dao.errorMessages.parseError());
                }

            }
        } else {
            OnlineDAO onlineDAO = dao;
            int code = response.code();
            // Worked numbers: 409 reads the error body, 503 reports serverError, and 599 reads the
            // error body because the test uses >= 599.
            if (code < 500 || code >= 599) {
                String responseString;
                try {
                    responseString = response.errorBody().string();
                } catch (Exception e) {
                    if (onlineDAO.pendingPurchaseListener != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        onlineDAO.pendingPurchaseListener.onError(errorResponse);
                    }
                    return;
                }
                try {
                    LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseString);
                    if (onlineDAO.pendingPurchaseListener != null) {
                        // The server's code and fa fields from the error JSON become the
                        // ErrorResponse; if parsing fails, the catch below uses the status code
                        // instead.
                        ErrorResponse errorResponse = onlineDAO.errorMessages.apiError(localizedResponse.getCode(), localizedResponse.getFa());
                        onlineDAO.pendingPurchaseListener.onError(errorResponse);
                    }
                } catch (JsonParseException e) {
                    if (onlineDAO.pendingPurchaseListener != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        onlineDAO.pendingPurchaseListener.onError(errorResponse);
                    }
                }
            } else if (onlineDAO.pendingPurchaseListener != null) {
                ErrorResponse errorResponse = onlineDAO.errorMessages.serverError();
                onlineDAO.pendingPurchaseListener.onError(errorResponse);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable tr) {
        if (dao.pendingPurchaseListener != null) {
            dao.pendingPurchaseListener.onError(dao.errorMessages.networkError());
        }
    }

}
