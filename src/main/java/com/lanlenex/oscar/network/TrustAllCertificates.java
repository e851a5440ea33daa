/*
 * An X509TrustManager that accepts every certificate chain, for hosts marked unsafe (self-signed
 * certificates); ApiServiceFactory hands it to the SSL context. It names no accepted issuers.
 */
package com.lanlenex.oscar.network;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
