package com.sylato.country;

import java.io.IOException;

import org.json.JSONException;

/**
 * Told when the country list cannot be read or parsed.
 */
public interface ExceptionCallback {
    /**
     * Read failures and parse failures arrive apart, so I/O trouble can be told from bad JSON.
     */
    void onIOException(IOException e);

    void onJSONException(JSONException e);
}
