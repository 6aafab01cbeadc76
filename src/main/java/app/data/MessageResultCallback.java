/*
 * Reports a Retrofit call's outcome to dao.resultListener with the same branching as
 * MessageCallback. A 2xx body is read fully and parsed as a LocalizedResponse for onSuccess.
 * Network, read and parse failures map to onError2 with the matching dao.errorMessages message.
 * Non-2xx statuses are split into server errors and client errors, and only the client errors try
 * to decode the error body.
 */
package app.data;

import app.model.LocalizedResponse;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageResultCallback implements Callback<ResponseBody> {

    /**
     * The listener and message factory come from this shared object at response time, not at
     * construction.
     */
    public final OnlineDAO dao;

    public MessageResultCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.resultListener != null)
            dao.resultListener.onError2(dao.errorMessages.networkError());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseStr = "";

            try {
                // Reading the entire body can throw IOException; that reports readError and ends
                // handling.
                responseStr = response.body().string();
            } catch (IOException e) {
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.readError());
                return;
            }

            try {
                LocalizedResponse responseModel = LocalizedResponse.fromJson(responseStr);
                if (dao.resultListener != null)
                    dao.resultListener.onSuccess(responseModel);
            } catch (JsonParseException e) {
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // A status such as 503 counts as a server error, so the body is skipped and
            // serverError is sent.
            if (code >= 500 && code < 599) {
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.serverError());
            } else {
                String errorStr;

                try {
                    // Whatever goes wrong fetching the error body, a null body included, the
                    // caller still gets httpError with the status.
                    errorStr = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.resultListener != null)
                        dao.resultListener.onError2(dao.errorMessages.httpError(code));
                    return;
                }

                try {
                    // For an error body like a LocalizedResponse, the API's own code and getFa()
                    // text replace the bare status; anything fromJson rejects uses
                    // httpError(code).
                    LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorStr);
                    if (dao.resultListener != null)
                        dao.resultListener.onError2(dao.errorMessages.apiError(errorResponse.getCode(), errorResponse.getFa()));
                } catch (JsonParseException e) {
                    if (dao.resultListener != null)
                        dao.resultListener.onError2(dao.errorMessages.httpError(code));
                }
            }
        }
    }
}
