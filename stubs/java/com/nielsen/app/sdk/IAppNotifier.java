/* Stand-in for the Nielsen App SDK, which no registry serves; nothing is measured or sent. */
package com.nielsen.app.sdk;

/** Receives the SDK's log events. */
public interface IAppNotifier {
    void onAppSdkEvent(long level, int event, String message);
}
