/*
 * Decodes a successful Retrofit response as a JSON list, using the type from GenericItemListType,
 * and hands the raw List to the DAO's shareHolder through OrdersLoadCallback.onSuccess. The holder
 * is cast to OrdersLoadCallback at every call, so whatever is stored there must implement it.
 * Error paths build an ErrorResponse with the DAO's errorMessages and pass it to onError. These
 * are readError or parseError for a bad 2xx body, serverError for 500 to 598, apiError from a
 * parsable error body or httpError otherwise, and networkError from onFailure.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.listeners.OrdersLoadCallback;
import app.model.ErrorResponse;
import app.model.GenericItemListType;
import app.model.LocalizedResponse;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListResponseCallback2 implements Callback<ResponseBody> {
    public final OnlineDAO dao;

    public ListResponseCallback2(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseString = "";
            try {
                // A read failure returns right after reporting readError, so the parse below never
                // runs on an unread body.
                responseString = response.body().string();
            } catch (IOException e) {
                if (dao.shareHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.readError();
                    ((OrdersLoadCallback) dao.shareHolder).onError(errorResponse);
                }
                return;
            }

            try {
                Gson gson = new Gson();
                // Gson needs the Type from the list type token to know the element class; the
                // result is then handed on as a raw List.
                List items = (List) gson.fromJson(responseString, new GenericItemListType().getType());
                if (dao.shareHolder != null) {
                    ((OrdersLoadCallback) dao.shareHolder).onSuccess(items);
                }
            } catch (JsonParseException e) {
                if (dao.shareHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.parseError();
                    ((OrdersLoadCallback) dao.shareHolder).onError(errorResponse);
                }
            }
        } else {
            OnlineDAO onlineDAO = dao;
            int code = response.code();
            // Status codes 500 through 598 take the serverError branch; for example, 404 or 599
            // instead go on to read and parse the error body.
            if (code < 500 || code >= 599) {
                String responseString;
                try {
                    // The catch is broad: a null error body or an I/O failure both end in
                    // httpError(code).
                    responseString = response.errorBody().string();
                } catch (Exception e) {
                    if (onlineDAO.shareHolder != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        ((OrdersLoadCallback) onlineDAO.shareHolder).onError(errorResponse);
                    }
                    return;
                }
                try {
                    LocalizedResponse localizedResponse = LocalizedResponse.fromJson(responseString);
                    if (onlineDAO.shareHolder != null) {
                        ErrorResponse errorResponse = onlineDAO.errorMessages.apiError(localizedResponse.getCode(), localizedResponse.getFa());
                        ((OrdersLoadCallback) onlineDAO.shareHolder).onError(errorResponse);
                    }
                } catch (JsonParseException e) {
                    if (onlineDAO.shareHolder != null) {
                        // Error bodies that are not JSON still produce a report, keyed only by the
                        // HTTP status.
                        ErrorResponse errorResponse = onlineDAO.errorMessages.httpError(code);
                        ((OrdersLoadCallback) onlineDAO.shareHolder).onError(errorResponse);
                    }
                }
            } else if (onlineDAO.shareHolder != null) {
                ErrorResponse errorResponse = onlineDAO.errorMessages.serverError();
                ((OrdersLoadCallback) onlineDAO.shareHolder).onError(errorResponse);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable tr) {
        if (dao.shareHolder != null) {
            ErrorResponse errorResponse = dao.errorMessages.networkError();
            ((OrdersLoadCallback) dao.shareHolder).onError(errorResponse);
        }
    }

}
