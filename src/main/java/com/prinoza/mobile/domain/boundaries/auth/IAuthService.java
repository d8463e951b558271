/*
 * Declares the authentication and authorization contract; most operations return RxJava
 * Observables that emit event types from the auth events package, while selecting a provider and
 * requesting a token return nothing.
 */
package com.prinoza.mobile.domain.boundaries.auth;

import com.prinoza.mobile.domain.interactors.auth.events.Event;
import com.prinoza.mobile.domain.interactors.auth.events.SetAuthenticationStatus;
import com.prinoza.mobile.domain.interactors.auth.events.SetHbaStatus;
import com.prinoza.mobile.domain.interactors.auth.events.SetRequestorComplete;
import com.prinoza.mobile.domain.interactors.auth.events.SetSelectedProvider;
import com.prinoza.mobile.domain.interactors.auth.events.SetUserId;

import java.util.List;

import io.reactivex.Observable;

/**
 * Controls authorization
 */
public interface IAuthService {

    /**
     * Returns the general Event type rather than one subtype, so subscribers have to check which
     * kind of event arrived.
     */
    Observable<Event> getAuthentication();

    Observable<SetAuthenticationStatus> checkAuthentication();

    /**
     * Determines whether user is authorized to play a video
     * @param mvpdResource Mvpd resource Id
     * @return Authorized or denied event
     */
    Observable<Event> checkAuthorization(String mvpdResource);

    Observable<SetHbaStatus> getHbaStatus();

    Observable<SetUserId> getUserId();

    void setSelectedProvider(String providerId);

    Observable<SetSelectedProvider> getSelectedProviderId();

    /**
     * Takes the requestor id and its resource ids together and reports completion through a
     * SetRequestorComplete emission.
     */
    Observable<SetRequestorComplete> setRequestor(String requestorId, List<String> resourceIds);

    Observable<SetAuthenticationStatus> logout();

    /**
     * Has no return value or Observable, so a caller gets no token back from this call itself.
     */
    void getAuthenticationToken();

}
