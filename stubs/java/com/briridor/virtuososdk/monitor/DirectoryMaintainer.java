// Stand-in for the download SDK's storage-directory monitor (outside code, not served): it creates the
// download directories and keeps them listed until the monitors are cancelled.
package com.briridor.virtuososdk.monitor;

import com.briridor.common.utility.Logger;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DirectoryMaintainer {
    private static final DirectoryMaintainer INSTANCE = new DirectoryMaintainer();

    private final List<File> monitored = new ArrayList<>();

    private DirectoryMaintainer() {}

    public static DirectoryMaintainer getInstance() {
        return INSTANCE;
    }

    public synchronized void cancelAllMonitors() {
        monitored.clear();
    }

    /** Creates the root directory and the ones that depend on it, and watches them. */
    public synchronized void addandCreateDirectoryWithDependants(String root, String... dependants) {
        add(root);
        for (String path : dependants) add(path);
    }

    private void add(String path) {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger.w("Cannot create download directory " + path);
        }
        monitored.add(dir);
    }
}
