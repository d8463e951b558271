// Stand-in for the download SDK's entitlement-server settings contract (outside code, not served):
// the members that the download service's binder reads.
package com.briridor.virtuososdk.internal.interfaces;

public interface IInternalServerSettings {
    int getAuthenticationStatus();

    boolean getDownloadEnabled();

    int getBackplaneAuthenticationStatus();
}
