/*
 * Stand-in for Google's OAuth2 credentials, for the Dialogflow stand-in (Google's servers can't be
 * reached, so no token is ever fetched). fromStream reads a service-account JSON file and keeps its
 * project id; any other kind of file is refused.
 */
package com.google.auth.oauth2;

import com.google.auth.Credentials;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GoogleCredentials extends Credentials {

    public static GoogleCredentials fromStream(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        try {
            JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            if (!"service_account".equals(json.optString("type"))) {
                throw new IOException("not a service account file");
            }
            return new ServiceAccountCredentials(json.getString("project_id"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    @Override
    public String getAuthenticationType() {
        return "OAuth2";
    }

    @Override
    public Map<String, List<String>> getRequestMetadata(URI uri) {
        return Collections.emptyMap();
    }

    @Override
    public boolean hasRequestMetadata() {
        return false;
    }

    @Override
    public boolean hasRequestMetadataOnly() {
        return true;
    }

    @Override
    public void refresh() {
    }
}
