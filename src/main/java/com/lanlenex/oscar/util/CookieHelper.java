/*
 * Decides whether a request may carry the stored session cookie by comparing registrable domains.
 * addCookieHeader reduces the configured host URL to its root domain. It then adds the Cookie
 * header only when matchesDomain finds the target URL's root domain equal to it or under it.
 * isValidUri and isHttpUrl are separate checks on URL strings.
 */
package com.lanlenex.oscar.util;

import android.webkit.URLUtil;

import com.google.common.net.InternetDomainName;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CookieHelper {

    public UserPreferences prefs;

    public CookieHelper(UserPreferences prefs) {
        this.prefs = prefs;
    }

    public void addCookieHeader(String url, Map<String, String> headerMap) {
        // A malformed host URL is logged and recorded to Crashlytics, and the header map is left
        // unchanged.
        try {
            List<String> listOfDomains = Collections.singletonList(getRootDomain(
                    prefs.getHostUrl()
            ));
            if (matchesDomain(url, listOfDomains)) {
                headerMap.put("Cookie", prefs.getCookie());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public String getRootDomain(String url) throws MalformedURLException {
        final String host = new URL(url).getHost();
        try {
            return InternetDomainName.from(host)
                    .topDomainUnderRegistrySuffix()
                    .toString();
        } catch (IllegalArgumentException | IllegalStateException e) {
            return null;
        }
    }

    public boolean matchesDomain(String url, Collection<String> domains) {
        try {
            String rootDomain = getRootDomain(url);
            // A URL with no registrable domain never matches, so it never gets the cookie.
            if (rootDomain == null) {
                return false;
            }
            for (String candidate : domains) {
                // only the same domain or one of its subdomains matches
                if (rootDomain.equals(candidate) || rootDomain.endsWith("." + candidate)) {
                    return true;
                }
            }
            return false;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isValidUri(String urlString, boolean checkHost) {
        try {
            URI uri = new URI(urlString);
            // A URI such as mailto:x has a scheme but no host. It passes only when checkHost is
            // false.
            return checkHost ? uri.getScheme() != null && uri.getHost() != null : uri.getScheme() != null;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isHttpUrl(String url) {
        // Accepts only http and https URLs.
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }
}
