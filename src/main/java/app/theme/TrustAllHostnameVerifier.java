/*
 * Checks hostnames for TLS connections. It refuses at once when the host name or the session is
 * null, and otherwise returns the default HttpsURLConnection verifier's answer.
 */
package app.theme;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** Delegates to the platform's default hostname check. */
public class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (hostname == null || session == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
