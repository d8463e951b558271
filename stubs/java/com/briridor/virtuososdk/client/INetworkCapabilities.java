// Stand-in for the download SDK's network state (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client;

public interface INetworkCapabilities {
}
