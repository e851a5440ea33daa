package com.lanlenex.oscar.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * A HostnameVerifier class for trusting all hostnames for self signed SSL certificates
 */
public final class TrustAllHostnames implements HostnameVerifier {

  public static final TrustAllHostnames INSTANCE = new TrustAllHostnames();

  @Override
  public final boolean verify(String hostname, SSLSession session) {
    return true;
  }
}
