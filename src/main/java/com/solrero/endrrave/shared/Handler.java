package com.solrero.endrrave.shared;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP GET for the topics files.
 */
public class Handler {

    /**
     * Returns the body that the url answers with, or null when it cannot be read.
     */
    public String httpServiceCall(String requestUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            // An error status makes getInputStream throw an IOException, so it gives null like a
            // network failure.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line ends, so every line gets '\n': the body always ends with
                    // one, and "\r\n" comes back as "\n".
                    body.append(line).append('\n');
                }
                return body.toString();
            } finally {
                // Runs after the reader is closed.
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e("", "GET " + requestUrl + " failed: " + e);
            return null;
        }
    }
}
