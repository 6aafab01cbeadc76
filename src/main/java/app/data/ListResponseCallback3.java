/*
 * Feeds the result of a Retrofit call to dao.postListListener, decoding a successful body as a
 * list of ProductInfo. Failures go to onError7 with a message from dao.errorMessages. That message
 * is picked by stage: network failure, body read, JSON parse, server status, or a client status
 * whose error body may carry a LocalizedResponse with the API's own code.
 */
package app.data;

import app.model.LocalizedResponse;
import app.model.ProductInfo;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListResponseCallback3 implements Callback<ResponseBody> {

    /**
     * The OnlineDAO whose postListListener and errorMessages are consulted when the response
     * arrives.
     */
    public final OnlineDAO dao;

    public ListResponseCallback3(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.postListListener != null)
            dao.postListListener.onError7(dao.errorMessages.networkError());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseStr = "";
            try {
                // This catch takes any Exception, not just IOException, so any failure while
                // reading the success body, a null body included, reports readError.
                responseStr = response.body().string();
            } catch (Exception e) {
                if (dao.postListListener != null)
                    dao.postListListener.onError7(dao.errorMessages.readError());
                return;
            }
            try {
                // Success bodies are decoded as a ProductInfo list, while error bodies below are
                // decoded as LocalizedResponse.
                List<ProductInfo> posts = ProductInfo.fromJson(responseStr);
                if (dao.postListListener != null)
                    dao.postListListener.onSuccess(posts);
            } catch (JsonParseException e) {
                if (dao.postListListener != null)
                    dao.postListListener.onError7(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // A status like 502 reports serverError directly, without reading the body.
            if (code >= 500 && code < 599) {
                if (dao.postListListener != null)
                    dao.postListListener.onError7(dao.errorMessages.serverError());
            } else {
                String errorStr;
                try {
                    // Any failure reading the error body reports httpError with the numeric
                    // status.
                    errorStr = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.postListListener != null)
                        dao.postListListener.onError7(dao.errorMessages.httpError(code));
                    return;
                }
                try {
                    // A parseable error body yields apiError from its getCode() and getFa();
                    // otherwise httpError(code) is reported.
                    LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorStr);
                    if (dao.postListListener != null)
                        dao.postListListener.onError7(dao.errorMessages.apiError(errorResponse.getCode(), errorResponse.getFa()));
                } catch (JsonParseException e) {
                    if (dao.postListListener != null)
                        dao.postListListener.onError7(dao.errorMessages.httpError(code));
                }
            }
        }
    }
}
