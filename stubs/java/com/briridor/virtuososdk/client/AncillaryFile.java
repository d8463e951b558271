// Stand-in for the download SDK's ancillary file (e.g. artwork) downloaded with an asset (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client;

import java.net.URL;
import java.util.List;

public class AncillaryFile {
    public final URL url;
    public final String description;
    public final List<String> tags;

    public AncillaryFile(URL url, String description, List<String> tags) {
        this.url = url;
        this.description = description;
        this.tags = tags;
    }
}
