/*
 * Turns a raw Retrofit response into a product list or an error message for the DAO's post-list
 * listener. A 2xx body is read, parsed with ProductInfo.fromJson and handed to onSuccess. Every
 * other outcome builds a message from dao.errorMessages and goes to onError7. The listener is
 * null-checked at each delivery, so one cleared mid-call is skipped.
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

public class ListCallback implements Callback<ResponseBody> {
    /**
     * Source of both the listener and the error messages, read fresh on each callback.
     */
    public final OnlineDAO dao;

    public ListCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String r = "";
            try {
                // string() consumes the whole body; on failure readError is reported and the
                // method returns before parsing the empty default.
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
            // Statuses 500 to 598 give serverError without reading the body; 503 lands here, while
            // 404 goes on to the error-body branch.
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
