package com.obbevex.randivonal.logic;

import android.content.Context;

import c.k.a.t;

import i.a.a_2;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public class NetworkClient {

    private static final NetworkClient instance = new NetworkClient();

    private OkHttpClient httpClient;

    public static NetworkClient getInstance() {return instance;}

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

        httpClient = new OkHttpClient.Builder()
                .connectionSpecs(Collections.singletonList(cs))
                .build();
    }

    public void removeCachedUrl(String url) {
        try {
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
            a_2.d(e, "failed to get urls");
        }
    }

    public void setupPicasso(Context context) {
        t.b_2 builder = new t.b_2(context);
        builder.b(new c.h.a.a_2(httpClient));
        t q = builder.a();
        t.n(q);
    }

}
