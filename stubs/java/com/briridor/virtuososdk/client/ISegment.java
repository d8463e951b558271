// Stand-in for the download SDK's downloadable segment (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client;

public interface ISegment extends IIdentifier {
}
