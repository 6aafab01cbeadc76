/*
 * Reports the result of one Retrofit call to dao.sessionHolder. A 2xx body that Gson parses into a
 * raw List, using the type from TicketListType, goes to onTicketsLoaded. Every failure becomes an
 * ErrorResponse from dao.errorMessages delivered through onTicketsError. onResponse moves through
 * status split, body read and JSON parse, and returns at the first failing step, so each reply
 * yields at most one callback. sessionHolder is read and null-checked at every delivery, so a
 * holder cleared mid-request receives nothing.
 */
package app.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.TicketListType;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketListCallback implements Callback<ResponseBody> {

    public final OnlineDAO dao;

    public TicketListCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.sessionHolder != null) {
            // No HTTP reply was received, so whatever t holds, the holder sees only
            // connectionError.
            ErrorResponse errorResponse = dao.errorMessages.connectionError();
            dao.sessionHolder.onTicketsError(errorResponse);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String jsonData = "";
            // response code is 2xx
            try {
                // The body is consumed by this read. An IOException stops handling with readError
                // before any parsing.
                jsonData = response.body().string();
            } catch (IOException e) {
                if (dao.sessionHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.readError();
                    dao.sessionHolder.onTicketsError(errorResponse);
                }
                return;
            }
            // SUCCESS RESPONSE BODY MAPPING
            try {
                // The List is raw, so Gson's element type is not checked at this call. An empty
                // body makes Gson return null, which is passed to onTicketsLoaded. Malformed JSON
                // throws a JsonParseException subtype and becomes parseError.
                List tickets = new Gson().fromJson(jsonData, new TicketListType().getType());
                if (dao.sessionHolder != null) {
                    dao.sessionHolder.onTicketsLoaded(tickets);
                }
            } catch (JsonParseException e) {
                if (dao.sessionHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.parseError();
                    dao.sessionHolder.onTicketsError(errorResponse);
                }
            }
        } else {
            // response code is not 2xx
            // SERVER ERROR
            int code = response.code();
            // 5xx replies skip the body entirely; for example, 504 becomes serverError.
            if (code >= 500 && code < 599) {
                if (dao.sessionHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.serverError();
                    dao.sessionHolder.onTicketsError(errorResponse);
                }
                return;
            }
            // ERROR RESPONSE BODY FETCHING
            String errorBody;
            try {
                // The broad catch means any failure to get the error body falls back to httpError
                // with the status, e.g. 401.
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                if (dao.sessionHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.httpError(code);
                    dao.sessionHolder.onTicketsError(errorResponse);
                }
                return;
            }
            // ERROR RESPONSE BODY MAPPING
            try {
                LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorBody);
                if (dao.sessionHolder != null) {
                    // When the error body parses, its own code and getFa() text are reported via
                    // apiError instead of the HTTP status. If it does not parse, httpError(code)
                    // is sent instead.
                    ErrorResponse errorResponse2 = dao.errorMessages.apiError(errorResponse.getCode(), errorResponse.getFa());
                    dao.sessionHolder.onTicketsError(errorResponse2);
                }
            } catch (JsonParseException e) {
                if (dao.sessionHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.httpError(code);
                    dao.sessionHolder.onTicketsError(errorResponse);
                }
            }
        }
    }

}
