/*
 * Writes session-wide analytics values into the repository as GLOBAL entries under fixed event
 * names; BaseAnalyticsUseCase.execute reads the same repository type when global data is
 * requested. Every setter funnels through setValueInternal, which turns null or empty text into
 * "none", while booleans are stored as "1" or "0". authenticationState and SeriesViewer are read
 * before writing and kept once they hold "1". startNewSession clears the repository and then
 * writes default values for a fixed set of keys.
 */
package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

/**
 * Handles analytics values and persist them within the repository
 */
public class GlobalAnalyticsDataUseCase {

    /**
     * Boolean setters store these strings, and setAuthenticationState and setSeriesViewer compare
     * against TRUE to decide whether to keep the current value.
     */
    public static final String FALSE = "0";
    public static final String TRUE = "1";

    private IAnalyticsDataRepository repository;

    public GlobalAnalyticsDataUseCase(IAnalyticsDataRepository repository) {
        this.repository = repository;
    }

    /**
     * Proceed to store global analytics values if valid, if not will store a none
     */
    private void setValueInternal(String eventName, String eventValue) {
        // The entity is built directly with a null executor list, and validate turns missing text
        // into "none"; for example setAppID("") stores appID as "none".
        AnalyticsDataEntity data = new AnalyticsDataEntity(
                eventName,
                validate(eventValue),
                AnalyticsEvents.EventType.GLOBAL,
                null);
        repository.addOrUpdateAnalyticsData(data);
    }

    String convertBooleanToAnalyticsValue(boolean value) {
        return value ? TRUE : FALSE;
    }

    public void setAnalyticsAppVersion(String value) {
        setValueInternal("analyticsAppVersion", value);
    }

    public void setAppID(String value) {
        setValueInternal("appID", value);
    }

    public void setAppVersion(String value) {
        setValueInternal("appVersion", value);
    }

    public void setAuthenticationState(boolean isAuthenticated) {

        /*
         Note the special case. Fetch the current value of "authenticationState" in the repository.
         If its already set to "1" then we will *NOT* overwrite it.
         The value can only be reset by clearing the repository.
         */

        AnalyticsDataEntity before = repository.getAnalyticsByEventName("authenticationState");
        // The lookup result and its value are dereferenced without a null check, so this requires
        // the repository to return an entity with a non-null value. For example, stored "0" with
        // true writes "1", and a later false leaves "1" in place.
        if (!before.getEventValue().equals(TRUE)) { // we will let this go through *ONLY* if its currently not "1"
            setValueInternal("authenticationState", convertBooleanToAnalyticsValue(isAuthenticated));
        }

    }

    public void setBrandPrefix(String value) {
        setValueInternal("brandPrefix", value);
    }

    public void setChromecastSessionId(String value) {
        setValueInternal("chomecastSessionId", value);
    }

    public void setEmailStatus(boolean isSubscribed) {
        // Stored as the words "Subscribed" or "Not-Subscribed", not as "1" or "0" like the other
        // boolean setters.
        setValueInternal("emailStatus", isSubscribed ? "Subscribed" : "Not-Subscribed");
    }

    public void setExperimentTestName(String value) {
        setValueInternal("experimentTestName", value);
    }

    public void setGigyaId(String value) {
        setValueInternal("gigyaId", value);
    }

    public void setGoogleAdEnabled(boolean isEnabled) {
        setValueInternal("googleAdEnabled", convertBooleanToAnalyticsValue(isEnabled));
    }

    public void setGoogleAdID(String value) {
        setValueInternal("googleAdID", value);
    }

    public void setMVPDProviderName(String value) {
        setValueInternal("mvpdProviderName", value);
    }

    public void setNetworkName(String value) {
        setValueInternal("network", value);
    }

    public void setOptimizelyTestName(String value) {
        setValueInternal("optimizelyTestName", value);
    }

    public void setPlatform(String value) {
        setValueInternal("platform", value);
    }

    public void setPlatformBrand(String value) {
        setValueInternal("platformBrand", value);
    }

    public void setPushNotificationStatus(boolean isEnabled) {
        setValueInternal("pushNotificationStatus", convertBooleanToAnalyticsValue(isEnabled));
    }

    public void setSSOSignInStatus(boolean isSignedIn) {
        setValueInternal("ssoSignInStatus", convertBooleanToAnalyticsValue(isSignedIn));
    }

    public void setSSOSignUpMethod(String value) {
        setValueInternal("ssoSignUpMethod", value);
    }

    /**
     * Special case. The stored value is only overwritten while it is not TRUE.
     **/
    public void setSeriesViewer(boolean isEnabled) {
        AnalyticsDataEntity value = repository.getAnalyticsByEventName("SeriesViewer");
        // TRUE.equals accepts a null event value and treats it as not set, but the entity itself
        // must be non-null. Once "1" is stored, setSeriesViewer(false) changes nothing.
        Boolean before = TRUE.equals(value.getEventValue());
        if (!before) {
            setValueInternal("SeriesViewer", convertBooleanToAnalyticsValue(isEnabled));
        }
    }

    public void setTVEAuthenticationStatus(boolean isAuthenticated) {
        setValueInternal("isTveAuthenticated", convertBooleanToAnalyticsValue(isAuthenticated));
    }

    /**
     * Clears the repository and resets the session related tracking values.
     */
    public void startNewSession() {
        // Runs before the setters, so the values written below are the ones present after the
        // clear. Keys not rewritten here, such as platform, network, brandPrefix, emailStatus,
        // authenticationState and SeriesViewer, get no default.
        repository.clearAll();
        // Each empty string passes through validate and is stored as "none"; the three boolean
        // setters below store "0".
        setAppID("");
        setAppVersion("");
        setChromecastSessionId("");
        setOptimizelyTestName("");
        setGigyaId("");
        setGoogleAdID("");
        setMVPDProviderName("");
        setPlatformBrand("");
        setSSOSignInStatus(false);
        setSSOSignUpMethod("");
        setTVEAuthenticationStatus(false);
        setPushNotificationStatus(false);
        setExperimentTestName("");
    }

    String validate(String param) {
        return  (param == null || "".equals(param))
                ?
                "none"
                :
                param;
    }
}
