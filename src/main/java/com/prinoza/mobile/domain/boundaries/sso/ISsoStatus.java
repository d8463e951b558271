package com.prinoza.mobile.domain.boundaries.sso;

import z.b.p_2;

public interface ISsoStatus {
    /**
     * Direct reads here pair with the p_2 methods below for the same two values.
     */
    boolean currentShouldDisplayDialog();

    boolean hasPreviouslyAuthenticated();

    SigninStatus currentSigninStatus();

    p_2<Boolean> shouldDisplayDialogObservable();

    p_2<SigninStatus> signinStatusObservable();

    void updateSigninStatus(ISsoUserData ssoSdkUserData);

    ISsoUserData getUserData();
}
