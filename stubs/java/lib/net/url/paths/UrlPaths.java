/*
 * Stand-in for the URL-path helper library that ApiFactory imports (not served by any registry):
 * only the one member that the code calls.
 */
package lib.net.url.paths;

public final class UrlPaths {

    private UrlPaths() {
    }

    /**
     * The separator to put after a path segment: "/" unless the path already ends with one.
     */
    public static String suffixFor(String path) {
        return path != null && path.endsWith("/") ? "" : "/";
    }
}
