/*
 * Delivers the outcome of a Retrofit call to dao.walletHolder. A 2xx body that Gson parses into a
 * raw List goes to onCommentsLoaded, and every failure becomes an ErrorResponse from
 * dao.errorMessages passed to onResponse2. The stages run in order: transport failure, status
 * split, body read, then parse. The first stage that fails decides the error kind and ends
 * handling. Each path reads walletHolder afresh and skips delivery when it is null, so at most one
 * notification is sent per call.
 */
package app.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.CommentListType;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemListCallback implements Callback<ResponseBody> {

    public final OnlineDAO dao;

    public ItemListCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.walletHolder != null) {
            // Any transport failure, whatever t holds, is reported the same way as
            // connectionError.
            ErrorResponse errorResponse = dao.errorMessages.connectionError();
            dao.walletHolder.onResponse2(errorResponse);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String jsonData = "";
            // response code is 2xx
            try {
                // The body can be consumed only once. string() reads it fully, so the later stages
                // work on jsonData alone.
                jsonData = response.body().string();
            } catch (IOException e) {
                if (dao.walletHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.readError();
                    dao.walletHolder.onResponse2(errorResponse);
                }
                return;
            }
            // SUCCESS RESPONSE BODY MAPPING
            try {
                // The element type comes from CommentListType's getType(). The List is raw, so
                // elements are not checked here. Gson returns null rather than throwing for an
                // empty body, so onCommentsLoaded can receive null.
                List comments = new Gson().fromJson(jsonData, new CommentListType().getType());
                if (dao.walletHolder != null) {
                    dao.walletHolder.onCommentsLoaded(comments);
                }
            } catch (JsonParseException e) {
                if (dao.walletHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.parseError();
                    dao.walletHolder.onResponse2(errorResponse);
                }
            }
        } else {
            // response code is not 2xx
            // SERVER ERROR
            int code = response.code();
            // Server errors are classified by status alone, before the body is touched. For
            // example, 500 yields serverError.
            if (code >= 500 && code < 599) {
                if (dao.walletHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.serverError();
                    dao.walletHolder.onResponse2(errorResponse);
                }
                return;
            }
            // ERROR RESPONSE BODY FETCHING
            String errorBody;
            try {
                // The catch takes any Exception, not just IOException. A failure while fetching
                // the error body therefore falls back to httpError with the status, e.g.
                // httpError(404).
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                if (dao.walletHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.httpError(code);
                    dao.walletHolder.onResponse2(errorResponse);
                }
                return;
            }
            // ERROR RESPONSE BODY MAPPING
            try {
                // A 4xx body that parses becomes apiError with the server's own code and getFa()
                // text. One that does not parse falls back to httpError with the HTTP status.
                LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorBody);
                if (dao.walletHolder != null) {
                    ErrorResponse errorResponse2 = dao.errorMessages.apiError(errorResponse.getCode(), errorResponse.getFa());
                    dao.walletHolder.onResponse2(errorResponse2);
                }
            } catch (JsonParseException e) {
                if (dao.walletHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.httpError(code);
                    dao.walletHolder.onResponse2(errorResponse);
                }
            }
        }
    }

}
