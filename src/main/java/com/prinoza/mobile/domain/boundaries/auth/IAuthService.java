package com.prinoza.mobile.domain.boundaries.auth;

import com.prinoza.mobile.domain.interactors.auth.events.Event;
import com.prinoza.mobile.domain.interactors.auth.events.SetAuthenticationStatus;
import com.prinoza.mobile.domain.interactors.auth.events.SetHbaStatus;
import com.prinoza.mobile.domain.interactors.auth.events.SetRequestorComplete;
import com.prinoza.mobile.domain.interactors.auth.events.SetSelectedProvider;
import com.prinoza.mobile.domain.interactors.auth.events.SetUserId;

import java.util.List;

import z.b.p_2;

/**
 * Controls authorization
 */
public interface IAuthService {

    p_2<Event> getAuthentication();

    /**
     * Unlike getAuthentication, this yields only the SetAuthenticationStatus event type.
     */
    p_2<SetAuthenticationStatus> checkAuthentication();

    /**
     * Determines whether user is authorized to play a video
     * @param mvpdResource Mvpd resource Id
     * @return Authorized or denied event
     */
    p_2<Event> checkAuthorization(String mvpdResource);

    p_2<SetHbaStatus> getHbaStatus();

    p_2<SetUserId> getUserId();

    /**
     * Has no return value; getSelectedProviderId reads the choice back.
     */
    void setSelectedProvider(String providerId);

    p_2<SetSelectedProvider> getSelectedProviderId();

    /**
     * Takes one requestor id with a list of resource ids and yields SetRequestorComplete.
     */
    p_2<SetRequestorComplete> setRequestor(String requestorId, List<String> resourceIds);

    p_2<SetAuthenticationStatus> logout();

    /**
     * Returns nothing, so any token cannot come back as a return value.
     */
    void getAuthenticationToken();

}
