// Stand-in for the download SDK's push-registration callback (outside code, not served).
package com.briridor.virtuososdk.client;

public interface IPushRegistrationObserver {
    /** Whether the push service of the given manager type is usable; error is 0 when it is. */
    void onServiceAvailabilityResponse(int managerType, int error);
}
