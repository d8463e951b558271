// Stand-in for the download SDK's persistence contract (outside code, not served).
package com.briridor.virtuososdk.internal.interfaces;

public interface IPersistable {
    /** Stores the current values; false when they could not be stored. */
    boolean persist();
}
