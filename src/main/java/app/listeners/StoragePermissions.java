package app.listeners;

import android.Manifest;

/**
 * Both storage permissions are kept in one array so they can be requested together.
 */
public final class StoragePermissions {

    /**
     * Required write and read storage permissions
     */
    public static final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
