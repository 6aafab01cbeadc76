/*
 * Delivers a Retrofit call's outcome to dao.pendingPurchaseListener with the same branching as
 * PrimaryResultCallback. A 2xx body is read fully, parsed by LocalizedResponse.fromJson and handed
 * to onSuccess. Failures call onError11 with a dao.errorMessages message matching the stage that
 * failed: network, body read, parse, server status, or client status. A client status is described
 * through its decoded error body when possible.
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

public class SecondaryResultCallback implements Callback<ResponseBody> {

    /**
     * The listener is read from this shared object when the response is handled, so whichever one
     * is set then is notified, and a null listener receives nothing.
     */
    public final OnlineDAO dao;

    public SecondaryResultCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.pendingPurchaseListener != null) {
            dao.pendingPurchaseListener.onError11(dao.errorMessages.networkError());
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseStr = "";

            try {
                // Reading can fail with IOException; that reports readError and skips parsing.
                responseStr = response.body().string();
            } catch (IOException e) {
                if (dao.pendingPurchaseListener != null)
                    dao.pendingPurchaseListener.onError11(dao.errorMessages.readError());
                return;
            }

            try {
                LocalizedResponse responseModel = LocalizedResponse.fromJson(responseStr);
                if (dao.pendingPurchaseListener != null)
                    dao.pendingPurchaseListener.onSuccess(responseModel);
            } catch (JsonParseException e) {
                if (dao.pendingPurchaseListener != null)
                    dao.pendingPurchaseListener.onError11(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // A server-side status such as 500 maps to serverError with no body inspection.
            if (code >= 500 && code < 599) {
                if (dao.pendingPurchaseListener != null)
                    dao.pendingPurchaseListener.onError11(dao.errorMessages.serverError());
            } else {
                String errorStr;

                try {
                    // A null or unreadable error body is caught here and reported as httpError
                    // with the status code.
                    errorStr = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.pendingPurchaseListener != null)
                        dao.pendingPurchaseListener.onError11(dao.errorMessages.httpError(code));
                    return;
                }

                try {
                    // An error body that parses gives apiError the API's code and getFa() text;
                    // one that fromJson rejects falls back to httpError(code).
                    LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorStr);
                    if (dao.pendingPurchaseListener != null)
                        dao.pendingPurchaseListener.onError11(dao.errorMessages.apiError(errorResponse.getCode(), errorResponse.getFa()));
                } catch (JsonParseException e) {
                    if (dao.pendingPurchaseListener != null)
                        dao.pendingPurchaseListener.onError11(dao.errorMessages.httpError(code));
                }
            }
        }
    }
}
