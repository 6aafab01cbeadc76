/*
 * Handles a response that carries both posts and categories and delivers it to the search-results
 * listener held in dao.voteHolder. A successful body is a JSON object whose posts and cats entries
 * are parsed separately: posts into ProductInfo objects and cats through Gson. Both results go to
 * onSuccess together, and any error becomes a message passed to onFailure2. Error handling follows
 * the same status and transport split as the other callbacks.
 */
package app.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.listeners.SearchResultsListener;
import app.model.LocalizedResponse;
import app.model.ProductInfo;
import app.model.SectionListType;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostsAndCatsCallback implements Callback<ResponseBody> {
    /**
     * Its voteHolder must implement SearchResultsListener at delivery time, or the casts below
     * throw ClassCastException.
     */
    public final OnlineDAO dao;

    public PostsAndCatsCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String r = "";
            try {
                r = response.body().string();
            } catch (Exception e1) {
                if (dao.voteHolder != null)
                    ((SearchResultsListener) dao.voteHolder).onFailure2(dao.errorMessages.readError());
                return;
            }
            try {
                // org.json throws JSONException if the body is not an object or lacks posts or
                // cats, while the nested parses throw JsonParseException; both are caught and
                // reported as parseError.
                JSONObject object = new JSONObject(r);
                String posts = object.getString("posts");
                String cats = object.getString("cats");
                List<ProductInfo> postInfos = ProductInfo.fromJson(posts);
                Type type = new SectionListType().getType();
                // The Type from SectionListType tells Gson what to build for cats; the result is
                // passed on as a raw List.
                List catObjs = new Gson().fromJson(cats, type);
                if (dao.voteHolder != null)
                    ((SearchResultsListener) dao.voteHolder).onSuccess(postInfos, catObjs);
            } catch (JsonParseException | JSONException e) {
                if (dao.voteHolder != null)
                    ((SearchResultsListener) dao.voteHolder).onFailure2(dao.errorMessages.parseError());
            }
        } else {
            int code = response.code();
            // Statuses 500 to 598 skip the body and report serverError.
            if (code >= 500 && code < 599) {
                if (dao.voteHolder != null)
                    ((SearchResultsListener) dao.voteHolder).onFailure2(dao.errorMessages.serverError());
            } else {
                String err;
                try {
                    err = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.voteHolder != null)
                        ((SearchResultsListener) dao.voteHolder).onFailure2(dao.errorMessages.httpError(code));
                    return;
                }
                try {
                    // A localized error body supplies the code and fa text; failing that, the
                    // catch reports httpError(code).
                    LocalizedResponse localized = LocalizedResponse.fromJson(err);
                    if (dao.voteHolder != null)
                        ((SearchResultsListener) dao.voteHolder).onFailure2(dao.errorMessages.serverMessage(localized.getCode(), localized.getFa()));
                } catch (JsonParseException e) {
                    if (dao.voteHolder != null)
                        ((SearchResultsListener) dao.voteHolder).onFailure2(dao.errorMessages.httpError(code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (dao.voteHolder != null)
            ((SearchResultsListener) dao.voteHolder).onFailure2(dao.errorMessages.connectionError());
    }
}
