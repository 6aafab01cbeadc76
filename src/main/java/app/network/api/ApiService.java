/*
 * Retrofit service with one POST endpoint that sends a FunctionCall body and returns the raw
 * response.
 */
package app.network.api;

import okhttp3.ResponseBody;

import app.model.call.FunctionCall;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * The path is relative, so it is resolved against the base URL of the Retrofit instance; the
     * body is serialized by whatever converter that instance uses, and the reply comes back
     * unparsed as ResponseBody.
     */
    @POST("api/v2/app")
    Call<ResponseBody> getAppInfo(@Body FunctionCall params);

}
