// Stands in for AndroidVideoCache's EmptyHeadersInjector (com.danikula.videocache.headers): no
// extra headers on the requests to the source.
package com.danikula.videocache.headers;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersInjector {

    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }
}
