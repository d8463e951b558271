// Stand-in for the download SDK's ad manager of downloaded assets (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client.ads;

public interface IVirtuosoAdManager {
}
