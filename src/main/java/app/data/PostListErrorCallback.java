/*
 * Converts a Retrofit raw-body response into a callback on the OnlineDAO's postListListener, with
 * the same mapping as PostListCallback. A successful body becomes a List of ProductInfo passed to
 * onSuccess. Each failure becomes an ErrorResponse built by errorMessages and passed to onError:
 * connectionError, readError, parseError, serverError, apiError or httpError. Each path reaches at
 * most one listener call and skips it when no listener is set.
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

public class PostListErrorCallback implements Callback<ResponseBody> {

    /**
     * Gives the postListListener that receives results and the errorMessages object that builds
     * the errors.
     */
    public final OnlineDAO onlineDao;

    public PostListErrorCallback(OnlineDAO onlineDao) {
        this.onlineDao = onlineDao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // With no HTTP response at all, only a connection error can be reported.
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
                // Exception is caught, not just IOException, so a null body from a 204 or 205
                // response reports readError instead of escaping this method.
                responseString = response.body().string();
            } catch (Exception e) {
                if (onlineDao.postListListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.readError();
                    onlineDao.postListListener.onError(errorMessageResponse);
                }
                // Parsing is skipped, because no body text was obtained.
                return;
            }
            try {
                // ProductInfo.fromJson turns the whole body into the list; a JsonParseException
                // becomes parseError.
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
            // 500 through 598 map to serverError before the body is touched; for example, a 500
            // returns right after notifying.
            if (httpErrorCode >= 500 && httpErrorCode < 599) {
                if (onlineDao.postListListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.serverError();
                    onlineDao.postListListener.onError(errorMessageResponse);
                }
                return;
            }

            String bodyString;
            try {
                // A failure while reading the error body of a non-5xx code, such as 403, becomes
                // httpError(403).
                bodyString = response.errorBody().string();
            } catch (Exception e) {
                if (onlineDao.postListListener != null) {
                    ErrorResponse errorMessageResponse = onlineDao.errorMessages.httpError(httpErrorCode);
                    onlineDao.postListListener.onError(errorMessageResponse);
                }
                return;
            }
            try {
                // A parsable error body gives the code and fa text to apiError, so the listener
                // shows the server's own message. When fromJson throws JsonParseException,
                // httpError with the status code is used instead.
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
