// Stands in for the shared client of an outside client library that App sets up (no artifact
// of it is served): the one instance, built on its local source.
package lib.client.base.api;

import lib.client.base.api.source.local.ClientSource;

public class SharedClient {

    public static SharedClient instance;

    public final ClientSource source;

    public SharedClient(ClientSource source) {
        this.source = source;
    }
}
