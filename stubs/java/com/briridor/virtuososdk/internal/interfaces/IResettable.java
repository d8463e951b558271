// Stand-in for the download SDK's reset contract (outside code, not served).
package com.briridor.virtuososdk.internal.interfaces;

public interface IResettable {
    /** Puts the default values back and stores them. */
    IPersistable reset();
}
