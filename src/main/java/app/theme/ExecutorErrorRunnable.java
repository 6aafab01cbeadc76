/*
 * Passes a background failure to the callback on the thread whose handler runs it. onError
 * receives the prefix "Error executeAsync : " followed by the exception's message;
 * CallableTaskRunnable posts it to the main-thread handler.
 */
package app.theme;

import app.style.StyleUtils;

public final class ExecutorErrorRunnable implements Runnable {
    public final ExecutorHelper.ResultCallback callback;
    public final Exception error;

    public ExecutorErrorRunnable(ExecutorHelper.ResultCallback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        ExecutorHelper.ResultCallback callback = this.callback;
        Exception error = this.error;
        callback.onError(StyleUtils.builderOf("Error executeAsync : ").append(error.getMessage()).toString());
    }
}
