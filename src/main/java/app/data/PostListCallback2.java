/*
 * Fetches a product list outcome for the DAO's post-list listener. The outcome is either onSuccess
 * with the list parsed by ProductInfo.fromJson, or onError7 with a message from dao.errorMessages.
 * Reading, parsing, status and transport problems each produce a distinct message, so the listener
 * can tell them apart.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.LocalizedResponse;
import app.model.ProductInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostListCallback2 implements Callback<ResponseBody> {
    /**
     * Read on each callback to get the current listener and message factory.
     */
    public final OnlineDAO dao;

    public PostListCallback2(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Kept non-null so it is definitely assigned before the parse step.
            String r = "";
            try {
                // Any Exception while reading the body reports readError and stops.
                r = response.body().string();
            } catch (Exception e1) {
                if (dao.postListListener != null) dao.postListListener.onError7(dao.errorMessages.readError());
                return;
            }
            try {
                List<ProductInfo> temp = ProductInfo.fromJson(r);
                if (dao.postListListener != null) dao.postListListener.onSuccess(temp);
            } catch (JsonParseException e) {
                if (dao.postListListener != null) dao.postListListener.onError7(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // Statuses from 500 to 598 map to serverError; other non-2xx statuses, such as 401,
            // continue to the error body.
            if (code >= 500 && code < 599) {
                if (dao.postListListener != null) dao.postListListener.onError7(dao.errorMessages.serverError());
            } else {
                String err;
                try {
                    err = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.postListListener != null) dao.postListListener.onError7(dao.errorMessages.httpError(code));
                    return;
                }
                try {
                    LocalizedResponse localized = LocalizedResponse.fromJson(err);
                    // When the error body parses as a LocalizedResponse, its code and fa fields
                    // become the message.
                    if (dao.postListListener != null) dao.postListListener.onError7(dao.errorMessages.serverMessage(localized.getCode(), localized.getFa()));
                } catch (JsonParseException e) {
                    if (dao.postListListener != null) dao.postListListener.onError7(dao.errorMessages.httpError(code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (dao.postListListener != null) dao.postListListener.onError7(dao.errorMessages.connectionError());
    }
}
