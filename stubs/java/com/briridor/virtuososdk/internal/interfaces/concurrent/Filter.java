// Stand-in for the download SDK's filter callback (outside code, not served).
package com.briridor.virtuososdk.internal.interfaces.concurrent;

public interface Filter<R, A> {
    R apply(A value);
}
