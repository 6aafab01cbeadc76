/*
 * Retrofit callback that ignores every outcome; neither the response body nor any failure is read
 * or reported.
 */
package app.data;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoOpCallback implements Callback<ResponseBody> {
    /**
     * The DAO parameter is unused and no field is set, so all instances behave identically.
     */
    public NoOpCallback(OnlineDAO dao) {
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
