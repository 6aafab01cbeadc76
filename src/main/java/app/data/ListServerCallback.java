/*
 * Retrofit callback that parses a successful JSON body into a list with Gson and passes it to
 * dao.extraListener, cast to TicketShowCallback, through onTicketsLoaded. Network, body-read,
 * parse and HTTP-status failures go to onTicketError instead, with a message built by
 * dao.errorMessages. The listener is read from the shared dao when the response arrives, and if
 * none is set the outcome is dropped.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.listeners.TicketShowCallback;
import app.model.LocalizedResponse;
import app.model.TicketReplyListType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class ListServerCallback implements Callback<ResponseBody> {
    /**
     * Supplies both the listener and the error-message builder. dao.extraListener must be null or
     * a TicketShowCallback, or each cast below throws ClassCastException.
     */
    public final OnlineDAO dao;

    public ListServerCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network error
        if (dao.extraListener != null)
            ((TicketShowCallback) dao.extraListener).onTicketError(dao.errorMessages.networkError());

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body = "";
            try {
                body = response.body().string();
            } catch (IOException e) {
                // body read error
                if (dao.extraListener != null)
                    ((TicketShowCallback) dao.extraListener).onTicketError(dao.errorMessages.bodyReadError());
                return;
            }
            try {
                // TicketReplyListType supplies the generic Type that Gson parses into, and the
                // result is passed on as a raw List.
                List object = (List) new com.google.gson.Gson().fromJson(body, new TicketReplyListType().getType());
                if (dao.extraListener != null)
                    ((TicketShowCallback) dao.extraListener).onTicketsLoaded(object);
            } catch (JsonParseException e) {
                // json parse error
                if (dao.extraListener != null)
                    ((TicketShowCallback) dao.extraListener).onTicketError(dao.errorMessages.parseError());
            }

        } else {
            // if have an error HTTP status code
            int errorCode = response.code();
            // A status from 500 up to but not including 599 reports serverError without reading
            // the error body. For example, 503 stops here, while 404 goes on to read and parse the
            // body.
            if (errorCode >= 500 && errorCode < 599) {
                if (dao.extraListener != null)
                    ((TicketShowCallback) dao.extraListener).onTicketError(dao.errorMessages.serverError());
                return;
            }
            String errorBody;
            try {
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                // error body read error
                if (dao.extraListener != null)
                    ((TicketShowCallback) dao.extraListener).onTicketError(dao.errorMessages.httpError(errorCode));
                return;
            }
            try {
                // A parsable error body yields apiError with the server's getCode() and getFa()
                // values. If reading or parsing fails, the fallback is httpError with only the
                // status, such as 404.
                LocalizedResponse object = LocalizedResponse.fromJson(errorBody);
                if (dao.extraListener != null)
                    ((TicketShowCallback) dao.extraListener).onTicketError(dao.errorMessages.apiError(object.getCode(), object.getFa()));
            } catch (JsonParseException e) {
                // json parse error
                if (dao.extraListener != null)
                    ((TicketShowCallback) dao.extraListener).onTicketError(dao.errorMessages.httpError(errorCode));
            }
        }
    }
}
