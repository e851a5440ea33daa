/*
 * Reads a whole input stream as text and parses it as one JSON object, with a helper that does the
 * same for a resource found through a given class loader.
 */
package com.obrenor.clientcore.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class EventProcessorUtil {

    public static JSONObject getPayload(InputStream inputStream)
        throws Exception {

        // Text is decoded with the platform default charset, and lines are joined with their line
        // breaks dropped.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        inputStream.close();
        JSONObject jsonObject = new JSONObject(sb.toString());

        return jsonObject;

    }

    public static JSONObject getTestJSON(String filePath, ClassLoader loader) throws Exception {
        InputStream payloadInputStream = loader.getResourceAsStream(filePath);
        // getPayload closes the stream
        JSONObject payload = getPayload(payloadInputStream);
        return payload;
    }
}
