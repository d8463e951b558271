/*
 * Declares SSO state readable either as current values or as Observables, for the dialog flag and
 * the SigninStatus; updateSigninStatus takes an ISsoUserData snapshot.
 */
package com.prinoza.mobile.domain.boundaries.sso;

import io.reactivex.Observable;

public interface ISsoStatus {
    boolean currentShouldDisplayDialog();

    boolean hasPreviouslyAuthenticated();

    SigninStatus currentSigninStatus();

    Observable<Boolean> shouldDisplayDialogObservable();

    Observable<SigninStatus> signinStatusObservable();

    void updateSigninStatus(ISsoUserData ssoSdkUserData);

    ISsoUserData getUserData();
}
