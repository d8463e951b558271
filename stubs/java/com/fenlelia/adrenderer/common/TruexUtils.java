/*
 * Stand-in for the interactive-ad renderer SDK's helpers (the SDK's core is not in the tree and not
 * served): the ones that TruexAdRenderer calls, written from its calls. An ad's config is read as
 * JSON: "card" (a card that credits the viewer; its "url"), "card_config" (the choice card: its
 * "choice_card_url", "creative_args", "window_url" and "campaign_id"), "allow_opt_out".
 */
package com.fenlelia.adrenderer.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class TruexUtils {

    private static final String RENDERER_VERSION = "1.0";

    private TruexUtils() {
    }

    public static String getRendererVersion() {
        return RENDERER_VERSION;
    }

    /** [url] with each of [params] added to its query. */
    public static String buildVastUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /** The config URL's network_user_id, or null. */
    public static String extractNetworkUserId(String url) {
        return url == null ? null : Uri.parse(url).getQueryParameter("network_user_id");
    }

    /** Whether the config comes from the production ad service: not one whose host starts with "qa-". */
    public static boolean isProduction(String vastConfigUrl, JSONObject vastConfigJSON) {
        String host = vastConfigUrl == null ? null : Uri.parse(vastConfigUrl).getHost();
        return host == null || !host.startsWith("qa-");
    }

    public static String getRunningEnvironment(Context context) {
        return "Android " + Build.VERSION.RELEASE + ", " + context.getPackageName();
    }

    /** [url] trimmed, with https for a protocol-relative one. */
    public static String normalizeUrl(String url) {
        String normalized = url.trim();
        return normalized.startsWith("//") ? "https:" + normalized : normalized;
    }

    public static JSONObject getJsonObject(JSONObject json, String name) {
        return json == null ? null : json.optJSONObject(name);
    }

    /** [json]'s field [name] as text, or null when it has none. */
    public static String getString(JSONObject json, String name) {
        return json == null || json.isNull(name) ? null : json.optString(name);
    }

    public static String getStringField(JSONObject json, String name) {
        return getString(json, name);
    }

    /** The parameters of a query, or of a URL's query; null for none. */
    public static Map<String, String> parseQueryParams(String query) {
        if (query == null || query.isEmpty()) {
            return null;
        }
        String pairs = query.contains("?") ? query.substring(query.indexOf('?') + 1) : query;
        Map<String, String> params = new HashMap<>();
        for (String pair : pairs.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            params.put(decode(equals < 0 ? pair : pair.substring(0, equals)), equals < 0 ? "" : decode(pair.substring(equals + 1)));
        }
        return params;
    }

    public static boolean hasCardConfig(JSONObject vastConfig) {
        return getJsonObject(vastConfig, "card") != null;
    }

    public static String getCardUrl(JSONObject vastConfig) {
        return getString(getJsonObject(vastConfig, "card"), "url");
    }

    public static JSONObject getCardConfig(JSONObject vastConfig) {
        return getJsonObject(vastConfig, "card_config");
    }

    public static String getChoiceCardUrl(JSONObject vastConfig) {
        return getString(getCardConfig(vastConfig), "choice_card_url");
    }

    public static JSONObject getCreativeArgs(JSONObject vastConfig) {
        return getJsonObject(getCardConfig(vastConfig), "creative_args");
    }

    public static boolean isOptOutAllowed(JSONObject vastConfig) {
        return vastConfig != null && vastConfig.optBoolean("allow_opt_out");
    }

    /** Whether a WebView can show the engagement. */
    public static boolean isChromeWebViewSupported(Context context) {
        return WebView.getCurrentWebViewPackage() != null;
    }

    public static void putParam(Map<String, String> params, String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
    }

    public static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
