// Stand-in for the download SDK's asset access (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client;

public interface IAssetAccess {
    IIdentifier get(int assetId);
}
