// Stand-in for the download SDK's asset-creation callback (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client;

public interface ISegmentedAssetFromParserObserver {
}
