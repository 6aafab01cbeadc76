/*
 * Retrofit callback that discards every outcome: success, HTTP error and transport failure all
 * return without notifying anyone.
 */
package app.data;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IgnoringCallback implements Callback<ResponseBody> {
    /**
     * The DAO argument is never stored, so this callback holds no state.
     */
    public IgnoringCallback(OnlineDAO dao) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // do nothing
        } else {
            // do nothing
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {

    }
}
