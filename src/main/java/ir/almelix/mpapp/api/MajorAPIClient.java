package ir.almelix.mpapp.api;

import app.network.api.ApiService;
import app.network.requests.RequestFactory;
import app.data.StringResultCallback;
import app.text.StringDecoder;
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
        // EngineBU resolves against this library, so the library has to be loaded before any
        // instance queues its task. The static block loads it once per class load.
        System.loadLibrary("JNIEncrypt");
    }

    public Retrofit retrofit;
    public ApiService apiService;
    public ExecutorHelper taskRunner = new ExecutorHelper();

    public interface ResultListener {

    }

    /**
     * Runs the native call on taskRunner's executor. Its String result becomes the Retrofit base
     * URL in onResult.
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

    /**
     * The constructor returns before retrofit and apiService are set. Both stay null until the
     * background task delivers its result.
     */
    public MajorAPIClient(final ResultListener listener) {
        // Only some of the decoded strings are kept.
        StringDecoder.decode(-4294967285L);
        StringDecoder.decode(-51539607541L);
        StringDecoder.decode(-77309411317L);
        StringDecoder.decode(-124554051573L);
        StringDecoder.decode(-158913789941L);
        StringDecoder.decode(-240518168565L);
        StringDecoder.decode(-416611827701L);
        StringDecoder.decode(-455266533365L);
        StringDecoder.decode(-562640715765L);
        StringDecoder.decode(-571230650357L);
        StringDecoder.decode(-579820584949L);
        StringDecoder.decode(-588410519541L);
        StringDecoder.decode(-657129996277L);
        StringDecoder.decode(-798863917045L);
        String prefix2 = StringDecoder.decode(-992137445365L);
        StringDecoder.decode(-1185410973685L);
        String prefix1 = StringDecoder.decode(-1206885810165L);
        StringDecoder.decode(-1228360646645L);
        String prefix3 = StringDecoder.decode(-1249835483125L);
        String prefix5 = StringDecoder.decode(-1271310319605L);
        StringDecoder.decode(-1292785156085L);
        StringDecoder.decode(-1314259992565L);
        StringDecoder.decode(-1490353651701L);
        StringDecoder.decode(-1498943586293L);

        String key1 = StyleUtils.concat(prefix1, "test1");
        String key2 = StyleUtils.concat(prefix2, "test2");
        String key3 = StyleUtils.concat(prefix3, "test3");
        String key5 = StyleUtils.concat(prefix5, "test5");

        taskRunner.executor.execute(new CallableTaskRunnable(taskRunner, new EngineCallable(), new ExecutorHelper.Callback() {
            @Override
            public void onResult(Object data) {
                // Retrofit rejects a base URL whose path does not end in "/", so the native result
                // must be a full URL in that form.
                retrofit = new Retrofit.Builder()
                        .baseUrl((String)data)
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        .client(AppUtils.buildOkHttpClient())
                        .build();

                apiService = retrofit.create(ApiService.class);

                // The listener must be an OnlineDAO.ClientListenerAdapter. Any other
                // ResultListener throws ClassCastException here.
                ClientListenerAdapter adapter = (ClientListenerAdapter) listener;
                OnlineDAO dao = adapter.this$0;
                // The DAO's apiService and requestFactory are set before its own task is queued,
                // so that task can use them.
                dao.apiService = dao.apiClient.apiService;
                dao.requestFactory = new RequestFactory(dao.context);
                ExecutorHelper daoRunner = dao.taskRunner;
                daoRunner.executor.execute(new CallableTaskRunnable(daoRunner, dao.new DaoCallable(), new StringResultCallback(adapter)));
            }

            @Override
            public void onError(String message) {
                // Errors are ignored here.
            }
        }));

    }
}
