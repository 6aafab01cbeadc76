/*
 * Handles one Retrofit call whose success body is a JSON list: Gson decodes it with the type from
 * TransactionListType and passes the raw List to the DAO's bookmarkHolder. The holder must
 * implement PurchaseHistoryCallback2, because every notification casts it to that type. Failures
 * become ErrorResponse values from the DAO's errorMessages: readError and parseError for a bad 2xx
 * body, serverError for 500 to 598, apiError or httpError for other statuses, and networkError
 * when no response arrives. Each path checks the holder for null first, so with no holder nothing
 * is reported.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.listeners.PurchaseHistoryCallback2;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.TransactionListType;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilteredListResponseCallback implements Callback<ResponseBody> {
    /**
     * Gives access to the holder and the error factory; its fields are read when the response is
     * handled, not at construction.
     */
    public final OnlineDAO dao;

    public FilteredListResponseCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseString = "";
            try {
                responseString = response.body().string();
            } catch (IOException e) {
                if (dao.bookmarkHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.readError();
                    ((PurchaseHistoryCallback2) dao.bookmarkHolder).onError(errorResponse);
                }
                return;
            }

            try {
                // A new Gson is built for each response; the type token carries the list's element
                // type, which a plain List.class could not express.
                Gson gson = new Gson();
                List items = (List) gson.fromJson(responseString, new TransactionListType().getType());
                if (dao.bookmarkHolder != null) {
                    ((PurchaseHistoryCallback2) dao.bookmarkHolder).onSuccess(items);
                }
            } catch (JsonParseException e) {
                // Malformed JSON for the list lands here; exceptions of other types are not caught
                // and never reach the holder.
                if (dao.bookmarkHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.parseError();
                    ((PurchaseHistoryCallback2) dao.bookmarkHolder).onError(errorResponse);
                }
            }
        } else {
            OnlineDAO onlineDAO = dao;
            int code = response.code();
            // Example: 401 or 404 reads the error body below, 502 goes to serverError, and 599 is
            // treated like a client error because the upper bound is exclusive.
            if (code < 500 || code >= 599) {
                String responseString;
                try {
                    responseString = response.errorBody().string();
                } catch (Exception e) {
                    if (onlineDAO.bookmarkHolder != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        ((PurchaseHistoryCallback2) onlineDAO.bookmarkHolder).onError(errorResponse);
                    }
                    return;
                }
                try {
                    LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseString);
                    if (onlineDAO.bookmarkHolder != null) {
                        // A JSON error body supplies the server's code and fa text; if it cannot
                        // be parsed, the catch below falls back to the HTTP status.
                        ErrorResponse errorResponse = onlineDAO.errorMessages.apiError(localizedResponse.getCode(), localizedResponse.getFa());
                        ((PurchaseHistoryCallback2) onlineDAO.bookmarkHolder).onError(errorResponse);
                    }
                } catch (JsonParseException e) {
                    if (onlineDAO.bookmarkHolder != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        ((PurchaseHistoryCallback2) onlineDAO.bookmarkHolder).onError(errorResponse);
                    }
                }
            } else if (onlineDAO.bookmarkHolder != null) {
                ErrorResponse errorResponse = onlineDAO.errorMessages.serverError();
                ((PurchaseHistoryCallback2) onlineDAO.bookmarkHolder).onError(errorResponse);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable tr) {
        if (dao.bookmarkHolder != null) {
            ErrorResponse errorResponse = dao.errorMessages.networkError();
            ((PurchaseHistoryCallback2) dao.bookmarkHolder).onError(errorResponse);
        }
    }

}
