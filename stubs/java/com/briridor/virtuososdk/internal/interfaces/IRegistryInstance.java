// Stand-in for the download SDK's key-value registry (outside code, not served).
package com.briridor.virtuososdk.internal.interfaces;

public interface IRegistryInstance {
    void set(String key, String value);
}
