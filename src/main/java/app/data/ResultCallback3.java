/*
 * Routes the result of one Retrofit call to dao.postCategoryHolder. A 2xx body parsed by
 * LocalizedResponse.fromJson goes to onPostCategoryLoaded. Each failure goes to
 * onPostCategoryError as an ErrorResponse made by dao.errorMessages. onFailure covers calls with
 * no HTTP reply. onResponse checks the status, reads the body, then parses it, and returns at the
 * first failing step, so at most one callback fires per reply. postCategoryHolder is read and
 * null-checked at each delivery, so a holder removed before the reply arrives hears nothing.
 */
package app.data;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCallback3 implements Callback<ResponseBody> {

    public final OnlineDAO dao;

    public ResultCallback3(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.postCategoryHolder != null) {
            // Every transport-level cause collapses into connectionError, since t is never looked
            // at.
            ErrorResponse errorResponse = dao.errorMessages.connectionError();
            dao.postCategoryHolder.onPostCategoryError(errorResponse);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String jsonData = "";
            // response code is 2xx
            try {
                // The whole body is read into one string. If reading fails, the holder gets
                // readError and parsing is skipped.
                jsonData = response.body().string();
            } catch (IOException e) {
                if (dao.postCategoryHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.readError();
                    dao.postCategoryHolder.onPostCategoryError(errorResponse);
                }
                return;
            }
            // SUCCESS RESPONSE BODY MAPPING
            try {
                // A 2xx status alone is not enough: the body must also parse. Otherwise the catch
                // reports parseError and onPostCategoryLoaded is not called.
                LocalizedResponse successResponse = LocalizedResponse.fromJson(jsonData);
                if (dao.postCategoryHolder != null) {
                    dao.postCategoryHolder.onPostCategoryLoaded(successResponse);
                }
            } catch (JsonParseException e) {
                if (dao.postCategoryHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.parseError();
                    dao.postCategoryHolder.onPostCategoryError(errorResponse);
                }
            }
        } else {
            // response code is not 2xx
            // SERVER ERROR
            int code = response.code();
            // For 5xx codes the error body is never read. For example, 500 and 503 both give
            // serverError.
            if (code >= 500 && code < 599) {
                if (dao.postCategoryHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.serverError();
                    dao.postCategoryHolder.onPostCategoryError(errorResponse);
                }
                return;
            }
            // ERROR RESPONSE BODY FETCHING
            String errorBody;
            try {
                // Any exception while fetching the error body, not only IOException, produces
                // httpError with the HTTP status.
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                if (dao.postCategoryHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.httpError(code);
                    dao.postCategoryHolder.onPostCategoryError(errorResponse);
                }
                return;
            }
            // ERROR RESPONSE BODY MAPPING
            try {
                LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorBody);
                if (dao.postCategoryHolder != null) {
                    // When the error body parses, the server's code and getFa() go into apiError.
                    // For example, a 404 body carrying its own code reports that code rather than
                    // 404. Unparseable bodies fall back to httpError(code).
                    ErrorResponse errorResponse2 = dao.errorMessages.apiError(errorResponse.getCode(), errorResponse.getFa());
                    dao.postCategoryHolder.onPostCategoryError(errorResponse2);
                }
            } catch (JsonParseException e) {
                if (dao.postCategoryHolder != null) {
                    ErrorResponse errorResponse = dao.errorMessages.httpError(code);
                    dao.postCategoryHolder.onPostCategoryError(errorResponse);
                }
            }
        }
    }

}
