// Stand-in for the download SDK's download queue (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client;



public interface IQueue {
    /** Told whether the backplane permitted the queued asset. */
    interface IQueuedAssetPermissionObserver {
    }
}
