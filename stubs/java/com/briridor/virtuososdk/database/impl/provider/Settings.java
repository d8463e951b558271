// Stand-in for the download SDK's stored settings (outside code, not served): the destination-path rules.
package com.briridor.virtuososdk.database.impl.provider;

public final class Settings {
    /** Prefix that marks a destination path as absolute rather than relative to the app's files. */
    public static final String ABSOLUTE_PATH_FLAG = "abs:";

    private Settings() {}

    public static boolean pathIsAbsolute(String destinationPath) {
        return destinationPath != null && destinationPath.startsWith(ABSOLUTE_PATH_FLAG);
    }

    public static String stripFlagFromDestinationPath(String destinationPath) {
        return pathIsAbsolute(destinationPath) ? destinationPath.substring(ABSOLUTE_PATH_FLAG.length()) : destinationPath;
    }
}
