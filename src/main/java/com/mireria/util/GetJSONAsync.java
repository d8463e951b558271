/*
 * Fetches the body of one URL with an HTTP GET on a background thread and passes it to an
 * AsyncResponse delegate. doInBackground reads the body and turns failures into null. AsyncTask
 * then hands that return value to onPostExecute, which forwards it to delegate.processFinish. The
 * delegate must be set before the task is executed, or the result is dropped.
 */
package com.mireria.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetJSONAsync extends AsyncTask<String, Integer, String> {

    public static final String JSON_TAG = "GetJSONAsync";

    public AsyncResponse delegate = null;


    //
    // Input params for async task: just one single str url
    //
    protected String doInBackground(String... urls) {

        // With no URL the result is an empty string rather than null, so a delegate can tell this
        // case apart from a failed fetch. Only urls[0] is ever used.
        if (urls.length <= 0) return "";

        HttpURLConnection httpConn = null;
        BufferedReader reader = null;
        try {
            // get contents from the url
            URL url = new URL(urls[0]);
            /*--- First open an HTTP connection ---*/
            System.setProperty("http.keepAlive", "false");
            // The keep-alive property set just above is process-wide, so it also affects later
            // connections. Both timeouts are 30000 ms, so a stalled connect or read fails after
            // about 30 seconds.
            httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestMethod("GET");
            httpConn.setUseCaches(false);
            httpConn.setConnectTimeout(30000);
            httpConn.setReadTimeout(30000);
            httpConn.setDoInput(true);
            httpConn.connect();
            /*--- Then get content if HTTP 200 success  ---*/
            int resCode = httpConn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader((InputStream)httpConn.getContent(), "UTF-8"));
                String line = null;
                StringBuilder responseStrBuilder = new StringBuilder(256);
                // readLine drops line terminators and nothing re-adds them, so a multi-line body
                // comes back as one joined line.
                while ((line = reader.readLine()) != null) {
                    responseStrBuilder.append(line);
                }
                // cleanup and return result
                httpConn.disconnect();
                // Only a body starting with '{' or '[' counts as JSON; any other start returns
                // null. An empty body makes charAt(0) throw, and the catch below turns that into
                // null too.
                if (responseStrBuilder.toString().charAt(0) != '{' &&
                        responseStrBuilder.toString().charAt(0) != '[' ) {
                    Log.d(JSON_TAG, "The result we got for  " + urls[0] + "... is not a json string...");
                    return null;
                }
                return responseStrBuilder.toString();
            }
            else {
                Log.d(JSON_TAG, "HTTP request failed for  " + urls[0] + ": " + resCode);
                return null;
            }
        } catch (Exception e) {
            Log.d(JSON_TAG, "EXCEPTION while reading json from " + urls[0] + ": " + e.toString());
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            // This runs on every path, including exceptions, so the connection is released even
            // when the success branch never reached its own disconnect.
            if (httpConn != null) httpConn.disconnect();
        }
    }


    // delegate to the URL response, when we get it...
    protected void onPostExecute(String strResult) {
        // Runs on the UI thread after doInBackground; the delegate receives null for any failed or
        // non-JSON fetch.
        if (delegate != null) delegate.processFinish(strResult);
    }

}
