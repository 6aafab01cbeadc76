/*
 * Handles a Retrofit call whose successful body holds a single Order. The body is read as text and
 * decoded with Gson, then passed to dao.profileListener.onSuccess. Failures reach onError3 with a
 * dao.errorMessages message for network, read, parse, server-status or client-status problems.
 * Client errors first try to decode the error body as a LocalizedResponse, so the API's own code
 * can be shown.
 */
package app.data;

import app.model.LocalizedResponse;
import app.model.Order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObjectResponseCallback3 implements Callback<ResponseBody> {

    /**
     * Shared OnlineDAO; profileListener is read from it before each call, so a null listener means
     * the outcome is dropped.
     */
    public final OnlineDAO dao;

    public ObjectResponseCallback3(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.profileListener != null)
            dao.profileListener.onError3(dao.errorMessages.networkError());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseStr = "";

            try {
                // A read failure reports readError and returns before Gson runs.
                responseStr = response.body().string();
            } catch (IOException e) {
                if (dao.profileListener != null)
                    dao.profileListener.onError3(dao.errorMessages.readError());
                return;
            }

            // A new Gson with default settings maps the body straight onto Order fields. Gson's
            // syntax errors are subclasses of JsonParseException, so malformed JSON lands in the
            // parseError branch.
            Gson converter = new Gson();
            try {
                Order model = converter.fromJson(responseStr, Order.class);
                if (dao.profileListener != null)
                    dao.profileListener.onSuccess(model);
            } catch (JsonParseException e) {
                if (dao.profileListener != null)
                    dao.profileListener.onError3(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();

            // A server-side status such as 500 skips body inspection and reports serverError.
            if (code >= 500 && code < 599) {
                if (dao.profileListener != null)
                    dao.profileListener.onError3(dao.errorMessages.serverError());
            } else {
                String errorStr;
                try {
                    // If the error body is missing or unreadable, httpError carries just the
                    // status code.
                    errorStr = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.profileListener != null)
                        dao.profileListener.onError3(dao.errorMessages.httpError(code));
                    return;
                }
                try {
                    // A decodable error body supplies its getCode() and getFa() to apiError;
                    // otherwise httpError(code) is used.
                    LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorStr);
                    if (dao.profileListener != null)
                        dao.profileListener.onError3(dao.errorMessages.apiError(errorResponse.getCode(), errorResponse.getFa()));
                } catch (JsonParseException e) {
                    if (dao.profileListener != null)
                        dao.profileListener.onError3(dao.errorMessages.httpError(code));
                }
            }
        }
    }
}
