/*
 * Wraps a header map so it can be read but never changed, whether by callers or through the
 * caller's original map.
 */
package com.dorrelin.ajapp.Http;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DynamicHeaders {

    private final Map<String, String> headers;

    /**
     * Copies the entries before wrapping them, so later edits to the caller's map never show here.
     * A null map fails in the HashMap copy.
     */
    public DynamicHeaders(Map<String, String> headers) {
        // Make sure the header parameters are unmodifiable.
        this.headers = Collections.unmodifiableMap(new HashMap<>(headers));
    }

    /**
     * Returns the same read-only view every time; put or remove on it throws
     * UnsupportedOperationException.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

}
