package ir.almelix.mpapp.libraries;

import androidx.appcompat.app.AppCompatActivity;

import app.theme.CallableTaskRunnable;
import app.theme.ExecutorHelper;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/**
 * Runs the strings that the server protects (post content, quiz keys, login data, keys) through
 * the codec of the native library, and the text that goes back to the server the other way. The
 * calls that take a callback run the codec on the DAO's worker thread and deliver on the main
 * thread.
 */
public class NativeStringParser {
    static {
        // Decode and Encode resolve against this library.
        System.loadLibrary("JNIEncrypt");
    }

    public final AppCompatActivity activity;
    public final OnlineDAO onlineDAO;

    /**
     * The result goes to onSuccess; an implementer may take it under any of the other names.
     */
    public interface StringCallback {
        default void onSuccess(String result) {
            onResult(result);
        }

        default void onResult(String result) {
            onParsed(result);
        }

        default void onParsed(String result) {
            onProfileImageUploaded(result);
        }

        default void onProfileImageUploaded(String result) {
        }

        default void onError(String error) {
        }
    }

    public interface ParseCallback extends StringCallback {
    }

    public NativeStringParser(AppCompatActivity activity, OnlineDAO onlineDAO) {
        this.activity = activity;
        this.onlineDAO = onlineDAO;
    }

    private native String Decode(String text);

    private native String Encode(String text);

    public void parse(String text, StringCallback callback) {
        run(text, false, callback);
    }

    public void encode(String text, StringCallback callback) {
        run(text, true, callback);
    }

    public String parseValue(String text) {
        return Decode(text);
    }

    private void run(final String text, final boolean encode, final StringCallback callback) {
        ExecutorHelper runner = onlineDAO.taskRunner;
        runner.executor.execute(new CallableTaskRunnable(runner, () -> encode ? Encode(text) : Decode(text), new ExecutorHelper.ResultCallback() {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((String) result);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        }));
    }
}
