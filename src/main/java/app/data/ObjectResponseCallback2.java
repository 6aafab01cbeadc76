/*
 * Converts one Retrofit response for a single object into a call on the DAO's profileListener. A
 * 2xx body is decoded by Gson into an Order and passed to onSuccess. Any failure becomes an
 * ErrorResponse from the DAO's errorMessages and is passed to onError. Non-2xx statuses 500 to 598
 * report serverError; other statuses parse the error body as a LocalizedResponse for apiError and
 * fall back to httpError. onFailure covers calls that got no response.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.Order;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObjectResponseCallback2 implements Callback<ResponseBody> {
    public final OnlineDAO dao;

    public ObjectResponseCallback2(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseString = "";
            try {
                // If reading the body throws, readError is reported and parsing is skipped.
                responseString = response.body().string();
            } catch (IOException e) {

                if (dao.profileListener != null) {
                    dao.profileListener.onError(dao.errorMessages.readError());
                }
                return;

            }

            try {
                // Gson maps the JSON object's fields onto Order; malformed JSON raises a
                // JsonParseException subtype, handled below as parseError.
                Order object = new Gson().fromJson(responseString, Order.class);

                if (dao.profileListener != null) {
                    dao.profileListener.onSuccess(object);
                }

            } catch (JsonParseException e) {

                if (dao.profileListener != null) {
                    dao.profileListener.onError(dao.errorMessages.parseError());
                }

            }
        } else {
            OnlineDAO onlineDAO = dao;
            int code = response.code();
            // Example: code 422 reads and parses the error body, while code 504 goes straight to
            // serverError.
            if (code < 500 || code >= 599) {
                String responseString;
                try {
                    // Catching Exception makes a null error body or a read failure fall back to
                    // httpError(code).
                    responseString = response.errorBody().string();
                } catch (Exception e) {
                    if (onlineDAO.profileListener != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        onlineDAO.profileListener.onError(errorResponse);
                    }
                    return;
                }
                try {
                    LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseString);
                    if (onlineDAO.profileListener != null) {
                        // Errors reported by the API itself are parsed with LocalizedResponse, not
                        // Order, so the server's code and fa text reach the listener.
                        ErrorResponse errorResponse = onlineDAO.errorMessages.apiError(localizedResponse.getCode(), localizedResponse.getFa());
                        onlineDAO.profileListener.onError(errorResponse);
                    }
                } catch (JsonParseException e) {
                    if (onlineDAO.profileListener != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        onlineDAO.profileListener.onError(errorResponse);
                    }
                }
            } else if (onlineDAO.profileListener != null) {
                ErrorResponse errorResponse = onlineDAO.errorMessages.serverError();
                onlineDAO.profileListener.onError(errorResponse);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable tr) {
        if (dao.profileListener != null) {
            dao.profileListener.onError(dao.errorMessages.networkError());
        }
    }

}
