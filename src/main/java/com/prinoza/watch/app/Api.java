/*
 * Each loader fetches its URL on a background thread, reads the body with Gson into the class it
 * was made for, and wraps the outcome in a Result. JsonLoader keeps its last Result, hands it back
 * at once on restart, and reloads only when nothing is cached or the content changed. The factory
 * methods only choose the model class a loader reads into.
 */
package com.prinoza.watch.app;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.model.Features;
import com.prinoza.watch.model.SearchResults;
import com.prinoza.watch.model.Show;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The feed API of the old app: loaders that fetch a feed URL and read its JSON into the models.
 * A loader's result holds either the data or the error.
 */
public class Api {

    /**
     * Thirty seconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    /** The data of a load, or the error that stopped it. */
    public static class Result<T> {
        public final T data;
        public final ApiError error;

        public Result(T data, ApiError error) {
            this.data = data;
            this.error = error;
        }

        public boolean hasError() {
            return error != null;
        }
    }

    /** Fetches a URL and reads the JSON into the type; it keeps its last result. */
    public static class JsonLoader<T> extends AsyncTaskLoader<Result<T>> {
        private final String url;
        private final Class<T> type;
        private Result<T> result;

        public JsonLoader(Context context, String url, Class<T> type) {
            super(context);
            this.url = url;
            this.type = type;
        }

        @Override
        public Result<T> loadInBackground() {
            String body;
            try {
                body = fetch(url);
            } catch (IOException e) {
                // Network failures and non-200 statuses land here, with no body to keep.
                return new Result<>(null, new ApiError(null, "Could not load " + url + ": " + e.getMessage()));
            }
            try {
                T data = new Gson().fromJson(body, type);
                // Gson gives null for an empty body, so an empty 200 response becomes this error
                // instead of a null data with no error.
                if (data == null) {
                    return new Result<>(null, new ApiError(body, "Empty response from " + url));
                }
                return new Result<>(data, null);
            } catch (JsonParseException e) {
                // Malformed JSON keeps the raw body in the error for inspection.
                return new Result<>(null, new ApiError(body, "Unreadable response from " + url));
            }
        }

        @Override
        public void deliverResult(Result<T> data) {
            // The result is cached even while stopped, so onStartLoading can deliver it later.
            result = data;
            if (isStarted()) {
                super.deliverResult(data);
            }
        }

        @Override
        protected void onStartLoading() {
            if (result != null) {
                deliverResult(result);
            }
            // A cached result is shown first, then replaced only when the content changed; with no
            // cache a load always starts.
            if (takeContentChanged() || result == null) {
                forceLoad();
            }
        }

        @Override
        protected void onStopLoading() {
            // Stopping cancels any running load; the cached result stays.
            cancelLoad();
        }

        @Override
        protected void onReset() {
            onStopLoading();
            // Dropping the cache makes the next start load from the network.
            result = null;
        }
    }

    public static class ShowsLoader extends JsonLoader<Show[]> {
        public ShowsLoader(Context context, String url) {
            super(context, url, Show[].class);
        }
    }

    public static class FeaturesLoader extends JsonLoader<Features> {
        public FeaturesLoader(Context context, String url) {
            super(context, url, Features.class);
        }
    }

    public static ShowsLoader getShows(Context context, String url) {
        return new ShowsLoader(context, url);
    }

    public static FeaturesLoader getFeatures(Context context, String url) {
        return new FeaturesLoader(context, url);
    }

    public static JsonLoader<Episodes> getEpisodes(Context context, String url) {
        return new JsonLoader<>(context, url, Episodes.class);
    }

    public static JsonLoader<SearchResults> getSearchResults(Context context, String url) {
        return new JsonLoader<>(context, url, SearchResults.class);
    }

    static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            // Only 200 counts as success; any other status, e.g. 204, throws an IOException with
            // the message "HTTP 204".
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads in 8 KB chunks until the stream ends, then decodes the whole body as UTF-8
                // whatever charset the server names.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and on every thrown error, so the connection is released either way.
            connection.disconnect();
        }
    }
}
