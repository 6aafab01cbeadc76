package app.main.base.util;

/**
 * Each OnlineDAO makes one as its requestBuilder.
 */
public class DataProviderHelper {
}
