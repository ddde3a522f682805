/*
 * Exposes an integer key and a display name for lookup helpers.
 */
package com.obbevex.randivonal.bo.database;

public interface IdNamed {
    int getApiKey();

    String getName();
}
