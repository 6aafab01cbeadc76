/*
 * Sends one Retrofit call's result to the DAO's resultListener, either onSuccess with a
 * LocalizedResponse or onError2 with an ErrorResponse from the DAO's errorMessages. onResponse
 * handles any received HTTP response, splitting on isSuccessful and then on the status range.
 * onFailure handles calls that produced no response. No path reports twice, and each report is
 * skipped if the listener is null at that moment.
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

public class RecordResponseCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;

    public RecordResponseCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseString = "";
            try {
                // Reading can fail with IOException; that is reported as readError, and returning
                // skips parsing.
                responseString = response.body().string();
            } catch (IOException e) {

                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.readError());
                }
                return;
            }

            try {
                // A 2xx body must be valid JSON for LocalizedResponse; a JsonParseException
                // becomes parseError.
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseString);

                if (dao.resultListener != null) {
                    dao.resultListener.onSuccess(localizedResponse);
                }

            } catch (JsonParseException e) {

                if (dao.resultListener != null) {
                    dao.resultListener.onError2(dao.errorMessages.parseError());
                }

            }
        } else {
            OnlineDAO onlineDAO = dao;
            int code = response.code();
            // Status 500 to 598 is treated as a server fault with no body read; for 401 or 599,
            // the error body is read and parsed.
            if (code < 500 || code >= 599) {
                String responseString;
                try {
                    // Any exception while getting the error body, such as from a null body, yields
                    // httpError(code).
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
                        // apiError gets the server's code and fa fields, so the listener sees the
                        // API's own error instead of the bare status.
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
            dao.resultListener.onError2(dao.errorMessages.networkError());
        }
    }

}
