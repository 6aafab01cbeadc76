/*
 * Turns the outcome of a Retrofit call that returns a raw body into one notification on the
 * OnlineDAO's resultListener. A successful body is read into a string and parsed as a
 * LocalizedResponse, which is passed to onSuccess. Every other outcome is turned into an
 * ErrorResponse by the DAO's errorMessages and passed to onError2. The listener is read from the
 * DAO at each check instead of being kept here, so the listener set when the response arrives
 * receives it. When no listener is set, the result is dropped.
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

public class ApiResponseCallback implements Callback<ResponseBody> {

    /**
     * Gives both the listener that receives results and the errorMessages object that builds each
     * ErrorResponse.
     */
    public final OnlineDAO onlineDao;

    public ApiResponseCallback(OnlineDAO onlineDao) {
        this.onlineDao = onlineDao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Retrofit calls onFailure when no HTTP response arrived at all, for example on a timeout,
        // so this case always maps to connectionError.
        if (onlineDao.resultListener != null) {
            ErrorResponse errorMessageResponse = onlineDao.errorMessages.connectionError();
            onlineDao.resultListener.onError2(errorMessageResponse);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // isSuccessful is true for status codes 200 through 299; any other code takes the else
        // branch.
        if (response.isSuccessful()) {
            String responseString;
            try {
                // string() reads the whole body in one pass, and the body can't be read a second
                // time, so the text is kept in responseString for the parse below.
                responseString = response.body().string();
            } catch (IOException e) {
                if (onlineDao.resultListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.readError();
                    onlineDao.resultListener.onError2(errorMessageResponse);
                }
                // Returning here stops the parse step from running on a string that was never
                // assigned.
                return;
            }

            try {
                // If fromJson throws JsonParseException, the listener gets parseError instead of
                // onSuccess.
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseString);
                if (onlineDao.resultListener != null) {
                    onlineDao.resultListener.onSuccess(localizedResponse);
                }
            } catch (JsonParseException e) {
                if (onlineDao.resultListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.parseError();
                    onlineDao.resultListener.onError2(errorMessageResponse);
                }
            }

        } else {

            int httpErrorCode = response.code();

            // Codes 500 through 598 are reported as serverError without reading the body; for
            // example, a 503 ends here.
            if (httpErrorCode >= 500 && httpErrorCode < 599) {
                if (onlineDao.resultListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.serverError();
                    onlineDao.resultListener.onError2(errorMessageResponse);
                }
                return;
            }

            String bodyString;
            try {
                // For the remaining codes, for example 404, the error body may carry the server's
                // own message; any exception while reading it falls back to httpError with the
                // numeric code.
                bodyString = response.errorBody().string();
            } catch (Exception e) {
                if (onlineDao.resultListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.httpError(httpErrorCode);
                    onlineDao.resultListener.onError2(errorMessageResponse);
                }
                return;
            }
            try {
                // A body that parses forwards its code and fa text through apiError. A 404 whose
                // body makes fromJson throw JsonParseException ends as httpError(404).
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(bodyString);
                if (onlineDao.resultListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.apiError(localizedResponse.getCode(), localizedResponse.getFa());
                    onlineDao.resultListener.onError2(errorMessageResponse);
                }
            } catch (JsonParseException e) {
                if (onlineDao.resultListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.httpError(httpErrorCode);
                    onlineDao.resultListener.onError2(errorMessageResponse);
                }
            }
        }

    }
}
