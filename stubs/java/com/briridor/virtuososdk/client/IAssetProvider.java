// Stand-in for the download SDK's asset lookup (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client;

import com.briridor.virtuososdk.client.ads.IVirtuosoAdManager;

public interface IAssetProvider {
    IIdentifier get(int assetId);

    IIdentifier get(String assetUrl);

    IVirtuosoAdManager getAdManager();
}
