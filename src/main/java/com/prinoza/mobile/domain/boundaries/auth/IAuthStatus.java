/*
 * Declares held authentication state, with setters and getters for the MVPD, HBA status and user
 * id; the login flag and the MVPD can also be observed as Observables.
 */
package com.prinoza.mobile.domain.boundaries.auth;

import com.prinoza.mobile.domain.entities.auth.MvpdEntity;

import io.reactivex.Observable;

public interface IAuthStatus {
    void change(boolean loggedIn);

    Observable<Boolean> isLoggedIn();

    boolean isLoggedInToMVPD();

    Observable<MvpdEntity> mvpd();

    void setMvpd(MvpdEntity mvpd);

    void setHbaStatus(String status);

    void setUserId(String userId);

    String getHbaStatus();

    MvpdEntity getMvpd();

    String getUserId();
}
