/*
 * Opens the file the download dialog points at when its button is tapped. The extension taken from
 * the activity's file name picks the path. "apk" goes to the package installer, but only if this
 * app's own manifest requests the install permission. Anything else goes to a system chooser, with
 * a MIME type looked up from the extension. Each failure, including a null file URI, ends in a
 * snackbar on the dialog's root layout.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.DownloadDialogActivity;

import java.util.Arrays;

/**
 * Installs a downloaded APK when the app may request package installs, or
 * opens any other file through a chooser.
 */
public class OpenFileClickListener extends DebouncedClickListener {
    public final DownloadDialogActivity activity;

    public OpenFileClickListener(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // A null URI means there is no file to open, so the error title is shown instead, in the
        // final else.
        if (activity.fileUri != null) {
            // Takes everything after the last dot, so "app.v2.apk" gives "apk". A name with no dot
            // gives lastIndexOf -1, and substring(0) then returns the whole name as the extension.
            String fileNameExt = activity.fileName.substring(activity.fileName.lastIndexOf(".") + 1);
            // The comparison is case-sensitive, so "SETUP.APK" yields "APK" and takes the chooser
            // branch.
            if (fileNameExt.equals("apk")) {
                Uri isntallApk = activity.fileUri;

                // Installing needs REQUEST_INSTALL_PACKAGES declared in the manifest on Android 6.0+.
                boolean canInstall;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    canInstall = false;
                    try {
                        String[] requestedPermissions = activity.context.getPackageManager()
                                .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS)
                                .requestedPermissions;
                        // canInstall starts false, so a null or empty permission list, or a
                        // missing package info, leaves installing refused.
                        if (requestedPermissions != null && requestedPermissions.length >= 1) {
                            canInstall = Arrays.asList(requestedPermissions)
                                    .contains("android.permission.REQUEST_INSTALL_PACKAGES");
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                } else {
                    canInstall = true;
                }

                if (canInstall) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, isntallApk);
                    intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                    intent.setDataAndType(isntallApk, "application/vnd.android.package-archive");
                    // setFlags replaces all flags at once, so the read-URI grant is added
                    // afterwards with addFlags to keep it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    activity.startActivity(intent);
                } else {
                    AppUtils.showSnackbar(
                            activity.settings,
                            activity.hostActivity,
                            activity.viewHolder.rootLayout,
                            "No Permission to Install APK from this App!");


                }
            } else {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // For "pdf" this gives "application/pdf"; an extension the map does not know gives
                // null.
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileNameExt);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.setDataAndType(activity.fileUri, type);


                try {

                    // When no app can handle the intent, the exception lands in the catch, which
                    // names the extension in the snackbar.
                    activity.startActivity(Intent.createChooser(intent, "Open " + fileNameExt + " File via:"));
                } catch (Exception e) {
                    e.printStackTrace();

                    AppUtils.showSnackbar(
                            activity.settings,
                            activity.hostActivity,
                            activity.viewHolder.rootLayout,
                            activity.textProvider.getThereIsNoActivityToHandleIntent()
                                    + "\n"
                                    + activity.textProvider.getFileFormat()
                                    + " " + fileNameExt);
                }
            }
        } else {
            AppUtils.showSnackbar(
                    activity.settings,
                    activity.hostActivity,
                    activity.viewHolder.rootLayout,
                    activity.textProvider.errorTitle());
        }
    }
}
