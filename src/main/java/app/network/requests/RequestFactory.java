/*
 * Builds ErrorResponse objects with a numeric type code and a message. Typed errors take their
 * text from the StringResources passed in at construction: 2 for no internet, 3 for a bad response
 * body, 4 for a wrong JSON type, 5 for an unsuccessful reply with its HTTP code appended, and 6
 * for a separate unsuccessful message. The named methods below are aliases that route to one of
 * these builders, so several names yield the same code.
 */
package app.network.requests;

import app.model.ErrorResponse;
import app.model.StringResources;

public class RequestFactory {

    /**
     * Read on every typed error call, so it must be non-null before any of those methods runs;
     * createEntry does not use it.
     */
    public StringResources config;

    public RequestFactory(StringResources config) {
        this.config = config;
    }

    public ErrorResponse createEntry(int statusCode, String message) {
        return new ErrorResponse(statusCode, message);
    }

    public ErrorResponse createTypeFourEntry() {
        return new ErrorResponse(4, config.getErrorWrongJsonType());
    }

    public ErrorResponse createTypeTwoEntry() {
        return new ErrorResponse(2, config.getErrorNoInternet());
    }

    public ErrorResponse createTypeThreeEntry() {
        return new ErrorResponse(3, config.getErrorWrongResponseBody());
    }

    /**
     * Appends a newline, " http " and the code; httpError(404) gives type 5 with the unsuccessful
     * message followed by "\n http 404".
     */
    public ErrorResponse createTypeFiveEntry(int code) {
        return new ErrorResponse(5, config.getErrorServerResponseUnsuccessful() + "\n http " + code);
    }

    public ErrorResponse createTypeSixEntry() {
        return new ErrorResponse(6, config.getErrorServerResponseUnsuccessful500());
    }

    /**
     * apiError, serverMessage and customError all pass their arguments straight to createEntry, so
     * the caller's status code and message are used unchanged.
     */
    public ErrorResponse apiError(int statusCode, String message) {
        return createEntry(statusCode, message);
    }

    public ErrorResponse serverMessage(int statusCode, String message) {
        return createEntry(statusCode, message);
    }

    public ErrorResponse customError(int statusCode, String message) {
        return createEntry(statusCode, message);
    }

    /**
     * networkError and connectionError both give type 2; readError and bodyReadError both give
     * type 3.
     */
    public ErrorResponse networkError() {
        return createTypeTwoEntry();
    }

    public ErrorResponse connectionError() {
        return createTypeTwoEntry();
    }

    public ErrorResponse readError() {
        return createTypeThreeEntry();
    }

    public ErrorResponse bodyReadError() {
        return createTypeThreeEntry();
    }

    public ErrorResponse parseError() {
        return createTypeFourEntry();
    }

    public ErrorResponse httpError(int code) {
        return createTypeFiveEntry(code);
    }

    public ErrorResponse serverError() {
        return createTypeSixEntry();
    }
}
