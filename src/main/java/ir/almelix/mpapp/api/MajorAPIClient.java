/*
 * Builds the Retrofit API service from a base URL that a native call returns, then gives the ready
 * service to an OnlineDAO and starts that DAO's own native key task. The native call runs on the
 * ExecutorHelper's executor through a CallableTaskRunnable. Its String result reaches
 * ResultCallback.onResult, which stores the Retrofit instance and the ApiService in public fields
 * before it wires up the DAO. Failures from the task or from building Retrofit go to the caller's
 * ResultListener.onError.
 */
package ir.almelix.mpapp.api;

import app.network.api.ApiService;
import app.network.requests.RequestFactory;
import app.data.StringResultCallback;
import app.theme.CallableTaskRunnable;
import app.theme.ExecutorHelper;
import app.util.AppUtils;

import app.style.StyleUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.OnlineDAO.ClientListenerAdapter;

import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class MajorAPIClient {
    static {
        // The native EngineBU method is resolved from this library, and the static initializer
        // runs before any constructor can queue the task that calls it.
        System.loadLibrary("JNIEncrypt");
    }

    public Retrofit retrofit;
    public ApiService apiService;
    public ExecutorHelper taskRunner = new ExecutorHelper();

    public interface ResultListener {
        void onSuccess(String endpoint);
        void onError(String message);
    }

    /**
     * Runs callEngine on the executor, so the native call stays off the calling thread; its return
     * value is the data passed to onResult.
     */
    public class EngineCallable implements Callable {
        @Override
        public Object call() throws Exception {
            return callEngine(MajorAPIClient.this);
        }
    }

    public static String callEngine(MajorAPIClient mainActivity) {
        String result = mainActivity.EngineBU();
        return result;
    }

    private native String EngineBU();

    public MajorAPIClient(final ResultListener listener) {
        // These prefixes came from the hidden-strings decoder, which is left out; they stay unset.
        String prefix2 = null;
        String prefix1 = null;
        String prefix3 = null;
        String prefix5 = null;

        String key1 = StyleUtils.concat(prefix1, "test1");
        String key2 = StyleUtils.concat(prefix2, "test2");
        String key3 = StyleUtils.concat(prefix3, "test3");
        String key5 = StyleUtils.concat(prefix5, "test5");

        taskRunner.executor.execute(new CallableTaskRunnable(taskRunner, new EngineCallable(), new ExecutorHelper.ResultCallback() {
            @Override
            public void onResult(Object data) {
                try {
                    // A result that is not a String, is null, or is a URL Retrofit rejects throws
                    // a RuntimeException here; onError then reports it and the method returns, so
                    // the DAO is never wired.
                    retrofit = new Retrofit.Builder()
                            .baseUrl((String)data)
                            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                            .client(AppUtils.buildOkHttpClient())
                            // responses are delivered on the main thread, as on a device
                            .callbackExecutor(taskRunner.handler::post)
                            .build();

                    apiService = retrofit.create(ApiService.class);
                } catch (RuntimeException e) {
                    listener.onError(e.getMessage());
                    return;
                }

                // The listener must be a ClientListenerAdapter; any other implementation makes
                // this cast throw a ClassCastException, which the try above does not catch.
                ClientListenerAdapter adapter = (ClientListenerAdapter) listener;
                OnlineDAO dao = adapter.onlineDao;
                // The DAO's apiService and errorMessages are set before its own task is queued,
                // so that task can use them.
                dao.apiService = dao.apiClient.apiService;
                dao.errorMessages = new RequestFactory(dao.resourceProvider);
                ExecutorHelper daoRunner = dao.taskRunner;
                daoRunner.executor.execute(new CallableTaskRunnable(daoRunner, dao.new EngineKeyCallable(), new StringResultCallback(adapter)));
            }

            @Override
            public void onError(String message) {
                // Errors are passed on to the listener.
                listener.onError(message);
            }
        }));

    }
}
