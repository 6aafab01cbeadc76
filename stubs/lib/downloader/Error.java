// Stands in for PRDownloader's Error (com.downloader.Error): a server answer that is not a success
// (its body), or a connection failure (its exception).
package lib.downloader;

public class Error {

    private boolean isServerError;
    private boolean isConnectionError;
    private String serverErrorMessage;
    private Throwable connectionException;

    public static Error serverError(String message) {
        Error error = new Error();
        error.isServerError = true;
        error.serverErrorMessage = message;
        return error;
    }

    public static Error connectionError(Throwable exception) {
        Error error = new Error();
        error.isConnectionError = true;
        error.connectionException = exception;
        return error;
    }

    public boolean isServerError() {
        return isServerError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }
}
