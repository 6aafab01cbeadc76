/*
 * Maps one Retrofit call's result onto dao.commentHolder. A 2xx body is parsed by Gson into a raw
 * List of the element type given by DeviceListType and handed to onSessionsLoaded. Every failure
 * path builds an ErrorResponse through dao.errorMessages and passes it to onFailure3. Handling
 * runs in order: connection failure, status class, body read, JSON parse. The first failing step
 * chooses the error and returns. commentHolder is checked for null at each delivery, so nothing is
 * sent once it has been cleared.
 */
package app.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.DeviceListType;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListCallback2 implements Callback<ResponseBody> {

    public final OnlineDAO dao;

    public ListCallback2(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.commentHolder != null) {
            // Retrofit reaches onFailure only when no HTTP reply was produced. The Throwable is
            // ignored, so timeouts and refused connections look alike to the holder.
            ErrorResponse errorResponse = dao.errorMessages.connectionError();
            dao.commentHolder.onFailure3(errorResponse);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String jsonData = "";
            // response code is 2xx
            try {
                // Reading the body consumes it. An IOException here means the text never arrived,
                // so readError is sent instead of trying to parse.
                jsonData = response.body().string();
            } catch (IOException e) {
                if (dao.commentHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.readError();
                    dao.commentHolder.onFailure3(errorResponse);
                }
                return;
            }
            // SUCCESS RESPONSE BODY MAPPING
            try {
                // Gson's syntax exceptions extend JsonParseException, so malformed JSON lands in
                // the catch below as parseError. An empty body makes Gson return null, which is
                // passed on as the list.
                List comments = new Gson().fromJson(jsonData, new DeviceListType().getType());
                if (dao.commentHolder != null) {
                    dao.commentHolder.onSessionsLoaded(comments);
                }
            } catch (JsonParseException e) {
                if (dao.commentHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.parseError();
                    dao.commentHolder.onFailure3(errorResponse);
                }
            }
        } else {
            // response code is not 2xx
            // SERVER ERROR
            int code = response.code();
            // Any 5xx status, e.g. 502, is reported as serverError without reading its body.
            if (code >= 500 && code < 599) {
                if (dao.commentHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.serverError();
                    dao.commentHolder.onFailure3(errorResponse);
                }
                return;
            }
            // ERROR RESPONSE BODY FETCHING
            String errorBody;
            try {
                // Catching Exception also covers a failure to obtain the error body at all. Either
                // way the holder gets httpError with the status, e.g. 403.
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                if (dao.commentHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.httpError(code);
                    dao.commentHolder.onFailure3(errorResponse);
                }
                return;
            }
            // ERROR RESPONSE BODY MAPPING
            try {
                LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorBody);
                if (dao.commentHolder != null) {
                    // The server's own error code and getFa() text are used, not the HTTP status,
                    // when the error body is valid JSON. A body that does not parse falls back to
                    // httpError(code).
                    ErrorResponse errorResponse2 = dao.errorMessages.apiError(errorResponse.getCode(), errorResponse.getFa());
                    dao.commentHolder.onFailure3(errorResponse2);
                }
            } catch (JsonParseException e) {
                if (dao.commentHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.httpError(code);
                    dao.commentHolder.onFailure3(errorResponse);
                }
            }
        }
    }

}
