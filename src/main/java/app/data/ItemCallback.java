/*
 * Turns the outcome of one Retrofit call into a single notification on dao.resultListener. A
 * parsed LocalizedResponse goes to onSuccess; an ErrorResponse built by dao.errorMessages goes to
 * onError2. Transport failures arrive in onFailure. Every HTTP reply arrives in onResponse, which
 * splits on 2xx versus other codes, reads the body as a string, then parses it, and the first
 * stage that fails picks the error kind and stops. The listener is read from dao at delivery time
 * and skipped when null, so a listener cleared before the reply arrives gets nothing.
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

public class ItemCallback implements Callback<ResponseBody> {

    public final OnlineDAO dao;

    public ItemCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.resultListener != null) {
            // Retrofit calls onFailure when no HTTP reply was obtained, such as on a network
            // exception. t is not inspected, so every such cause maps to the same connectionError.
            ErrorResponse errorResponse = dao.errorMessages.connectionError();
            dao.resultListener.onError2(errorResponse);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String jsonData = "";
            // response code is 2xx
            try {
                // string() reads the whole body into memory. A stream failure ends handling here
                // with readError, so parsing never sees partial text.
                jsonData = response.body().string();
            } catch (IOException e) {
                if (dao.resultListener != null) {
                    ErrorResponse errorResponse = dao.errorMessages.readError();
                    dao.resultListener.onError2(errorResponse);
                }
                return;
            }
            // SUCCESS RESPONSE BODY MAPPING
            try {
                // A JsonParseException from fromJson turns a 2xx reply into parseError, so a
                // success status alone never reaches onSuccess.
                LocalizedResponse successResponse = LocalizedResponse.fromJson(jsonData);
                if (dao.resultListener != null) {
                    dao.resultListener.onSuccess(successResponse);
                }
            } catch (JsonParseException e) {
                if (dao.resultListener != null) {
                    ErrorResponse errorResponse = dao.errorMessages.parseError();
                    dao.resultListener.onError2(errorResponse);
                }
            }
        } else {
            // response code is not 2xx
            // SERVER ERROR
            int code = response.code();
            // A 5xx status such as 503 is reported as serverError without reading the body, so any
            // message the server sent is dropped.
            if (code >= 500 && code < 599) {
                if (dao.resultListener != null) {
                    ErrorResponse errorResponse = dao.errorMessages.serverError();
                    dao.resultListener.onError2(errorResponse);
                }
                return;
            }
            // ERROR RESPONSE BODY FETCHING
            String errorBody;
            try {
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                if (dao.resultListener != null) {
                    ErrorResponse errorResponse = dao.errorMessages.httpError(code);
                    dao.resultListener.onError2(errorResponse);
                }
                return;
            }
            // ERROR RESPONSE BODY MAPPING
            try {
                LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorBody);
                if (dao.resultListener != null) {
                    // A non-5xx error whose body parses is reported through apiError. For example,
                    // a 404 with a JSON body uses the code and getFa() from that body, not the
                    // HTTP status. httpError(code) is used only when the body cannot be read or
                    // parsed.
                    ErrorResponse errorResponse2 = dao.errorMessages.apiError(errorResponse.getCode(), errorResponse.getFa());
                    dao.resultListener.onError2(errorResponse2);
                }
            } catch (JsonParseException e) {
                if (dao.resultListener != null) {
                    ErrorResponse errorResponse = dao.errorMessages.httpError(code);
                    dao.resultListener.onError2(errorResponse);
                }
            }
        }
    }

}
