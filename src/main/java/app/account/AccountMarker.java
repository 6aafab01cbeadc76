package app.account;

/**
 * Marker interface.
 */
public interface AccountMarker {
}
