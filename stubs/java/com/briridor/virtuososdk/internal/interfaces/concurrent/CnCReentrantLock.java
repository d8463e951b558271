// Stand-in for the download SDK's queue lock (outside code, not served): a plain reentrant lock.
package com.briridor.virtuososdk.internal.interfaces.concurrent;

import java.util.concurrent.locks.ReentrantLock;

public class CnCReentrantLock extends ReentrantLock {
    private static final long serialVersionUID = 1L;
}
