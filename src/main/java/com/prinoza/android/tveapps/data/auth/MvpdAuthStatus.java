/*
 * Keeps the user's selected pay-TV provider, user id and HBA status in SharedPreferences and
 * publishes the login state and the provider through two RxJava BehaviorSubjects, so each new
 * subscriber gets the latest value at once. The provider subject is seeded from the stored
 * preferences at construction, so a saved provider is emitted before any login change.
 * change(false) wipes the provider, user id and HBA status. change(true) reloads the provider from
 * preferences only when the subject holds none.
 */
package com.prinoza.android.tveapps.data.auth;

import android.content.SharedPreferences;

import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus;
import com.prinoza.mobile.domain.entities.auth.MvpdEntity;
import com.prinoza.mobile.domain.entities.auth.MvpdEntityBuilder;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

public class MvpdAuthStatus implements IAuthStatus {
    /**
     * Preference keys for the stored fields; getMvpdPrefs treats the presence of the ID key alone
     * as meaning a provider is saved.
     */
    public static final String NAME = "selectedMvpdDisplayName";
    public static final String LOGO_URL = "selectedMvpdLogoUrl";
    public static final String PROVIDER_URL = "selectedMvpdProviderUrl";
    public static final String STORE_URL = "selectedMvpdStoreUrl";
    public static final String ID = "selectedMvpdId";
    public static final String TIER = "selectedMvpdTier";
    public static final String HASH = "selectedMvpdHash";
    public static final String HBA_STATUS = "selectedMvpdHbaStatus";
    public static final String USER_ID = "selectedMvpdUserId";
    public static final String CONCURRENCY_TRACKING = "selectedMvpdConcurrencyTracking";
    /**
     * Starts as false, so isLoggedInToMVPD always has a value to unbox even before the first
     * change call.
     */
    private final BehaviorSubject<Boolean> isLoggedIn = BehaviorSubject.createDefault(false);
    /**
     * Has no default; the constructor pushes the stored provider, or NULL_OBJECT, before anyone
     * can subscribe.
     */
    private final BehaviorSubject<MvpdEntity> mvpdObservable = BehaviorSubject.create();
    private final SharedPreferences prefs;

    public MvpdAuthStatus(final SharedPreferences prefs) {
        this.prefs = prefs;
        this.mvpdObservable.onNext(getMvpdPrefs());
    }

    private void clearMvpdPrefs() {
        prefs.edit()
                .remove(ID)
                .remove(NAME)
                .remove(LOGO_URL)
                .remove(PROVIDER_URL)
                .remove(TIER)
                .remove(HASH)
                .remove(CONCURRENCY_TRACKING)
                .apply();
    }

    /**
     * Returns NULL_OBJECT when no id is stored; otherwise missing fields fall back to null
     * strings, tier 0 and concurrency tracking off.
     */
    private MvpdEntity getMvpdPrefs() {
        if (!prefs.contains(ID)) {
            return MvpdEntity.NULL_OBJECT;
        }
        return new MvpdEntityBuilder()
                .withId(prefs.getString(ID, null))
                .withDisplayName(prefs.getString(NAME, null))
                .withLogoUrl(prefs.getString(LOGO_URL, null))
                .withSpUrl(prefs.getString(PROVIDER_URL, null))
                .withStoreUrl(prefs.getString(STORE_URL, null))
                .withTier(prefs.getInt(TIER, 0))
                .withHash(prefs.getString(HASH, null))
                .withConcurrencyTracking(prefs.getBoolean(CONCURRENCY_TRACKING, false))
                .build();
    }

    private void setMvpdPrefs(MvpdEntity mvpd) {
        prefs.edit()
                .putString(ID, mvpd.getId())
                .putString(NAME, mvpd.getDisplayName())
                .putString(LOGO_URL, mvpd.getLogoUrl())
                .putString(PROVIDER_URL, mvpd.getSpUrl())
                .putString(STORE_URL, mvpd.getStoreUrl())
                .putInt(TIER, mvpd.getTier())
                .putString(HASH, mvpd.getHash())
                .putBoolean(CONCURRENCY_TRACKING, mvpd.isConcurrencyTracking())
                .apply();
    }

    @Override
    public void change(final boolean isLoggedIn) {
        // The login flag is emitted before the provider is cleared, so isLoggedIn subscribers see
        // false before mvpd subscribers receive NULL_OBJECT.
        this.isLoggedIn.onNext(isLoggedIn);

        if (!isLoggedIn) {
            setMvpd(MvpdEntity.NULL_OBJECT);
            // Putting a null string into the editor removes the key, so afterwards getUserId
            // returns null and getHbaStatus returns the empty string.
            setUserId(null);
            setHbaStatus(null);
        } else if (mvpdObservable.getValue() == null || MvpdEntity.NULL_OBJECT.equals(mvpdObservable.getValue())) {
            mvpdObservable.onNext(getMvpdPrefs());
        }
    }

    /**
     * Get the HBA status
     *
     * @return the status in String format
     */
    @Override
    public String getHbaStatus() {
        return prefs.getString(HBA_STATUS, "");
    }

    @Override
    public MvpdEntity getMvpd() {
        // Reads the preferences on every call instead of the subject's current value.
        return getMvpdPrefs();
    }

    @Override
    public String getUserId() {
        return prefs.getString(USER_ID, null);
    }

    @Override
    public Observable<Boolean> isLoggedIn() {
        return isLoggedIn.hide();
    }

    @Override
    public boolean isLoggedInToMVPD() {
        return isLoggedIn.getValue();
    }

    @Override
    public Observable<MvpdEntity> mvpd() {
        return mvpdObservable.hide();
    }

    /**
     * Save HBA Status to prefs
     *
     * @param hbaStatus provided as string
     */
    @Override
    public void setHbaStatus(String hbaStatus) {
        prefs.edit().putString(HBA_STATUS, hbaStatus).apply();
    }

    @Override
    public void setMvpd(MvpdEntity mvpdEntity) {
        if (mvpdEntity == null || MvpdEntity.NULL_OBJECT.equals(mvpdEntity)) {
            clearMvpdPrefs();
        } else {
            setMvpdPrefs(mvpdEntity);
        }

        // A null argument is emitted as NULL_OBJECT, so subscribers to mvpd never receive null.
        this.mvpdObservable.onNext(mvpdEntity == null ? MvpdEntity.NULL_OBJECT : mvpdEntity);
    }

    @Override
    public void setUserId(String userId) {
        prefs.edit().putString(USER_ID, userId).apply();
    }

}
