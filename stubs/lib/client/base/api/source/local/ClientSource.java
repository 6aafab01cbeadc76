// Stands in for the local source of an outside client library that App sets up (no artifact
// of it is served): the application context and the directory the client keeps its files in,
// the app's cache directory when none is given.
package lib.client.base.api.source.local;

import android.content.Context;

import java.io.File;

public class ClientSource {

    public final Context context;
    public final File directory;

    public ClientSource(Context context, File directory) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.directory = directory != null ? directory : this.context.getCacheDir();
    }
}
