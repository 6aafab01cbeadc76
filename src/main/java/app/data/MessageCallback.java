/*
 * Routes a Retrofit call's outcome to dao.resultListener. A readable 2xx body parsed by
 * LocalizedResponse.fromJson goes to onSuccess. Each failure stage instead produces an onError2
 * call whose message comes from dao.errorMessages: network failure, unreadable body, unparseable
 * JSON, a server-side status, or a client error described by its body or, failing that, by the
 * bare status code.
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

public class MessageCallback implements Callback<ResponseBody> {

    /**
     * Shared OnlineDAO; its resultListener is checked for null before each listener call, so an
     * absent listener silently drops the result.
     */
    public final OnlineDAO dao;

    public MessageCallback(OnlineDAO dao) {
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
            String responseStr2 = "";
            try {
                // An IOException while reading reports readError and returns, so no parse is
                // attempted on a partial body.
                responseStr2 = response.body().string();
            } catch (IOException e) {
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.readError());
                return;
            }
            try {
                LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseStr2);
                if (dao.resultListener != null)
                    dao.resultListener.onSuccess(localizedResponse);
            } catch (JsonParseException e) {
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // A server-side status such as 500 maps straight to serverError, and its body is
            // ignored.
            if (code >= 500 && code < 599) {
                if (dao.resultListener != null)
                    dao.resultListener.onError2(dao.errorMessages.serverError());
            } else {
                String errorStr;
                try {
                    // Any exception here, including a null errorBody(), reports httpError(code)
                    // and stops.
                    errorStr = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.resultListener != null)
                        dao.resultListener.onError2(dao.errorMessages.httpError(code));
                    return;
                }
                try {
                    // A parseable error body gives apiError the API's code and getFa() text; a
                    // JsonParseException falls back to httpError(code).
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
