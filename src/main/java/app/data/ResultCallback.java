/*
 * Handles a Retrofit raw-body response for the OnlineDAO's cartHolder. A 2xx body is parsed with
 * Gson into a Ticket and passed to onSuccess. Network failures, read errors, parse errors, 5xx
 * codes and other HTTP errors are each turned into an ErrorResponse from errorMessages and passed
 * to onError. cartHolder is checked for null before each call, so the outcome is dropped when none
 * is set.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.Ticket;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCallback implements Callback<ResponseBody> {

    /**
     * Gives the cartHolder to notify and the errorMessages object that builds error responses.
     */
    public final OnlineDAO onlineDao;

    public ResultCallback(OnlineDAO onlineDao) {
        this.onlineDao = onlineDao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // No HTTP response was received, so connectionError is reported.
        if (onlineDao.cartHolder != null) {
            ErrorResponse errorMessageResponse = onlineDao.errorMessages.connectionError();
            onlineDao.cartHolder.onError(errorMessageResponse);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseString;
            try {
                // The body can be consumed only once, so its text is kept for the Gson parse.
                responseString = response.body().string();
            } catch (IOException e) {
                if (onlineDao.cartHolder != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.readError();
                    onlineDao.cartHolder.onError(errorMessageResponse);
                }
                // Returns before parsing, because no text was read.
                return;
            }
            try {
                // Gson throws JsonSyntaxException, a subclass of JsonParseException, on malformed
                // JSON, and that becomes parseError. An empty body gives a null Ticket, which is
                // passed to onSuccess.
                Ticket ticket = new Gson().fromJson(responseString, Ticket.class);
                if (onlineDao.cartHolder != null) {
                    onlineDao.cartHolder.onSuccess(ticket);
                }
            } catch (JsonParseException e) {
                if (onlineDao.cartHolder != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.parseError();
                    onlineDao.cartHolder.onError(errorMessageResponse);
                }
            }

        } else {
            int errorCode = response.code();
            // Codes 500 through 598 report serverError at once; for example, a 504 does not read
            // the error body.
            if (errorCode >= 500 && errorCode < 599) {
                if (onlineDao.cartHolder != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.serverError();
                    onlineDao.cartHolder.onError(errorMessageResponse);
                }
                return;
            }

            String bodyString;
            try {
                // For other codes, for example 422, a failure while reading the error body falls
                // back to httpError(422).
                bodyString = response.errorBody().string();
            } catch (Exception e) {
                if (onlineDao.cartHolder != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.httpError(errorCode);
                    onlineDao.cartHolder.onError(errorMessageResponse);
                }
                return;
            }
            try {
                // A parsable error body gives the code and fa text for apiError. A
                // JsonParseException falls back to httpError with the status code.
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(bodyString);
                if (onlineDao.cartHolder != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.apiError(localizedResponse.getCode(), localizedResponse.getFa());
                    onlineDao.cartHolder.onError(errorMessageResponse);
                }
            } catch (JsonParseException e) {
                if (onlineDao.cartHolder != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.httpError(errorCode);
                    onlineDao.cartHolder.onError(errorMessageResponse);
                }
            }
        }
    }
}
