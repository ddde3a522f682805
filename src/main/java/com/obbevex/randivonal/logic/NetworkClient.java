/*
 * Holds one eagerly created OkHttpClient for the whole app and lets the Picasso image loader share
 * it. The client accepts TLS 1.0 to 1.2 with a fixed list of cipher suites, and it also allows
 * plain unencrypted connections.
 */
package com.obbevex.randivonal.logic;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public class NetworkClient {

    private static final NetworkClient instance = new NetworkClient();

    private OkHttpClient httpClient;

    public static NetworkClient getInstance() {return instance;}

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    private NetworkClient() {
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA
                )
                .build();

        // CLEARTEXT is listed next to the TLS spec so http URLs can still connect; without it
        // OkHttp refuses cleartext requests.
        httpClient = new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(cs, ConnectionSpec.CLEARTEXT))
                .build();
    }

    public void removeCachedUrl(String url) {
        try {
            // cache() is null when the client has no cache, and then nothing happens; otherwise
            // only the first cached entry whose URL equals the argument is evicted through the
            // iterator.
            if (httpClient.cache() != null) {
                Iterator<String> it = httpClient.cache().urls();

                while (it.hasNext()) {
                    if (it.next().equals(url)) {
                        it.remove();
                        return;
                    }
                }
            }
        } catch (IOException e) {
            Timber.w(e, "failed to get urls");
        }
    }

    public void setupPicasso(Context context) {
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(new OkHttp3Downloader(httpClient));
        // Picasso lets its singleton be set only once and only before first use, so a second call
        // to this method throws.
        Picasso.setSingletonInstance(builder.build());
    }

}
