// Stand-in for the download SDK's DASH rendition choice (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client;

import java.util.List;

public interface IDASHManifestRenditionSelector {
    /** A video rendition of the manifest. */
    interface IDASHVideoRendition {
    }

    IDASHVideoRendition selectRendition(ISegmentedAsset asset, List<IDASHVideoRendition> availableRenditions);
}
