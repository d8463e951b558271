// Stand-in for the download SDK's downloader contract (outside code, not served): the members
// that the download service's binder calls.
package com.briridor.virtuososdk.internal.interfaces.downloader;

public interface IDownloader {

    /** A measured download rate. */
    interface Throughput {
        /** Megabits per second. */
        double mbs();
    }

    Throughput currentThroughput();

    Throughput overallThroughput();

    Throughput windowedThroughput();

    void Pause();

    void Resume();

    int state();
}
