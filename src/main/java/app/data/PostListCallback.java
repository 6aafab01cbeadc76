/*
 * Delivers a Retrofit raw-body response to the OnlineDAO's postListListener as a list of
 * ProductInfo, or as an ErrorResponse. A 2xx body is read whole, parsed by ProductInfo.fromJson
 * and passed to onSuccess. Network failures, read errors, parse errors, 5xx codes and other HTTP
 * errors are each built by the DAO's errorMessages and passed to onError. The listener is checked
 * for null before every call, so a missing listener drops the outcome.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.ProductInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostListCallback implements Callback<ResponseBody> {

    /**
     * Gives the list listener and the errorMessages object used for every error path.
     */
    public final OnlineDAO onlineDao;

    public PostListCallback(OnlineDAO onlineDao) {
        this.onlineDao = onlineDao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Retrofit calls onFailure only when no HTTP response was obtained, so this always reports
        // connectionError.
        if (onlineDao.postListListener != null) {
            ErrorResponse errorMessageResponse = onlineDao.errorMessages.connectionError();
            onlineDao.postListListener.onError(errorMessageResponse);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseString;
            try {
                // Catching Exception also covers a null body: Retrofit gives a null body for 204
                // and 205, so those responses report readError here.
                responseString = response.body().string();
            } catch (Exception e) {
                if (onlineDao.postListListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.readError();
                    onlineDao.postListListener.onError(errorMessageResponse);
                }
                // Returns before the parse, because responseString is unassigned on this path.
                return;
            }
            try {
                // A JsonParseException from fromJson becomes parseError, and onSuccess is not
                // called.
                List<ProductInfo> productInfos = ProductInfo.fromJson(responseString);
                if (onlineDao.postListListener != null) {
                    onlineDao.postListListener.onSuccess(productInfos);
                }
            } catch (JsonParseException e) {
                if (onlineDao.postListListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.parseError();
                    onlineDao.postListListener.onError(errorMessageResponse);
                }
            }
        } else {

            int httpErrorCode = response.code();
            // Status codes 500 through 598 report serverError directly; for example, a 502 never
            // reaches the body-reading code.
            if (httpErrorCode >= 500 && httpErrorCode < 599) {
                if (onlineDao.postListListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.serverError();
                    onlineDao.postListListener.onError(errorMessageResponse);
                }
                return;
            }

            String bodyString;
            try {
                // For other failures, such as 400 or 404, the server may send a JSON message; if
                // reading the body throws, httpError carries the bare status code.
                bodyString = response.errorBody().string();
            } catch (Exception e) {
                if (onlineDao.postListListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.httpError(httpErrorCode);
                    onlineDao.postListListener.onError(errorMessageResponse);
                }
                return;
            }
            try {
                // When the error body parses, its code and fa text go into apiError. A
                // JsonParseException falls back to httpError with the status code.
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(bodyString);
                if (onlineDao.postListListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.apiError(localizedResponse.getCode(), localizedResponse.getFa());
                    onlineDao.postListListener.onError(errorMessageResponse);
                }
            } catch (JsonParseException e) {
                if (onlineDao.postListListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.httpError(httpErrorCode);
                    onlineDao.postListListener.onError(errorMessageResponse);
                }
            }
        }

    }
}
