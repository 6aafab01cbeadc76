/*
 * Maps a Retrofit raw-body response onto the OnlineDAO's resultListener, in the same way as
 * ApiResponseCallback. A 2xx body is parsed into a LocalizedResponse and handed to onSuccess.
 * Network failures, unreadable or unparsable bodies, 5xx codes and other HTTP errors each become
 * an ErrorResponse from errorMessages and go to onError2. Each path checks the listener for null
 * just before calling it, so a missing listener quietly drops the outcome.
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

public class ModelCallback implements Callback<ResponseBody> {

    /**
     * Gives the listener to notify and the errorMessages object that builds error responses.
     */
    public final OnlineDAO onlineDao;

    public ModelCallback(OnlineDAO onlineDao) {
        this.onlineDao = onlineDao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // onFailure means no HTTP response was received, so connectionError is the only result
        // reported here.
        if (onlineDao.resultListener != null) {
            ErrorResponse errorMessageResponse = onlineDao.errorMessages.connectionError();
            onlineDao.resultListener.onError2(errorMessageResponse);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // Status codes 200 through 299 count as success; all others fall to the else branch.
        if (response.isSuccessful()) {
            String responseString;
            try {
                // The body stream can be read only once, so its full text is kept in
                // responseString.
                responseString = response.body().string();
            } catch (IOException e) {
                if (onlineDao.resultListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.readError();
                    onlineDao.resultListener.onError2(errorMessageResponse);
                }
                // Stops before parsing, because responseString was never assigned.
                return;
            }
            try {
                // A JsonParseException from fromJson turns this case into parseError.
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
            // Codes 500 through 598 short-circuit to serverError, and the body is not read.
            if (httpErrorCode >= 500 && httpErrorCode < 599) {
                if (onlineDao.resultListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.serverError();
                    onlineDao.resultListener.onError2(errorMessageResponse);
                }
                return;
            }

            String bodyString;
            try {
                // Any exception while reading the error body falls back to httpError with the
                // status code, for example httpError(401).
                bodyString = response.errorBody().string();
            } catch (Exception e) {
                if (onlineDao.resultListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.httpError(httpErrorCode);
                    onlineDao.resultListener.onError2(errorMessageResponse);
                }
                return;
            }

            try {
                // A parsable error body supplies the code and fa text for apiError. If it throws
                // JsonParseException instead, the listener gets httpError with the status code.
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
