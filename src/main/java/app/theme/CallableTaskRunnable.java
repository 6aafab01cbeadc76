/*
 * Runs one Callable on the thread that executes it and delivers the outcome on the main thread
 * through the runner's handler. A return value goes to callback.onResult. Any exception is printed
 * and then passed to callback.onError by way of ExecutorErrorRunnable.
 */
package app.theme;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableTaskRunnable implements Runnable {
    public final ExecutorHelper runner;
    public final Callable callable;
    public final ExecutorHelper.ResultCallback callback;

    public CallableTaskRunnable(ExecutorHelper runner, Callable callable, ExecutorHelper.ResultCallback callback) {
        this.runner = runner;
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ExecutorHelper runner = this.runner;
        Callable callable = this.callable;
        ExecutorHelper.ResultCallback callback = this.callback;
        // Fails fast with NullPointerException when no runner was given, before the callable has
        // run.
        Objects.requireNonNull(runner);
        // Post the result, or the failure, back through the main-thread handler
        try {
            Object result = callable.call();
            // The result is captured in the lambda, so onResult later receives exactly the value
            // returned on this thread.
            runner.handler.post(() -> callback.onResult(result));
        } catch (Exception e) {
            e.printStackTrace();
            runner.handler.post(new ExecutorErrorRunnable(callback, e));
        }
    }
}
