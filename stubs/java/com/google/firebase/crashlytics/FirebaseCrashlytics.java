/* Stand-in for Firebase Crashlytics, which no registry serves: crash reporting is a service that is
   not rebuilt. It keeps what it is handed (in memory) and sends nothing. */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    /** The calls made, as "call argument". */
    public final List<String> handed = Collections.synchronizedList(new ArrayList<String>());

    public static FirebaseCrashlytics getInstance() { return instance; }

    public void setCrashlyticsCollectionEnabled(boolean enabled) { handed.add("setCrashlyticsCollectionEnabled " + enabled); }

    public void sendUnsentReports() { handed.add("sendUnsentReports"); }

    public void recordException(Throwable throwable) { handed.add("recordException " + throwable); }

    public void setUserId(String userId) { handed.add("setUserId " + userId); }
}
