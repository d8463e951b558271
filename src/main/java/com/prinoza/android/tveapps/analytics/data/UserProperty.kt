/*
 * Defines a closed set of user attributes, each subclass fixing its own name string and value type
 * so consumers can match on the subclass and read a typed value. Equality and hashing use only
 * name and value, so two instances of the same kind with equal values compare equal and collapse
 * in sets or map keys.
 */
package com.prinoza.android.tveapps.analytics.data

import com.prinoza.android.tveapps.analytics.orNone

sealed class UserProperty<T>(internal val name: String, val value: T) {
    class SsoStatus(isSignedIn: Boolean) : UserProperty<Boolean>("SSO Status", isSignedIn)

    class SubscriptionState(state: String) : UserProperty<String>("Subscription State", state)

    class SubscriptionPlan(plan: String) : UserProperty<String>("Subscription Plan", plan)

    class DeviceType(deviceType: String) : UserProperty<String>("Device Type", deviceType)

    class AppVersion(appVersion: String) : UserProperty<String>("App Version", appVersion)

    class UserId(id: String) : UserProperty<String>("user_id", id)

    class ReferralSource(referralSource: AppLaunchSource) :
        UserProperty<AppLaunchSource>("referralSource", referralSource)

    class GigyaId(id: String) : UserProperty<String>("GigyaId", id)

    class NewsletterStatus(isSubscribed: Boolean) : UserProperty<Boolean>("emailStatus", isSubscribed)

    class MvpdStatus(isSignedIn: Boolean) : UserProperty<Boolean>("MVPD Status", isSignedIn)

    /**
     * The nullable name goes through orNone, so the stored value satisfies the non-null String
     * type.
     */
    class MvpdProviderName(name: String?) : UserProperty<String>("MVPD Provider Name", orNone(name))

    /**
     * Same handling as MvpdProviderName: a null experiment is passed through orNone before
     * storage.
     */
    class Experiment(experiment: String?) : UserProperty<String>("Experiment", orNone(experiment))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProperty<*>) return false

        /**
         * The subclass itself is not compared, so equality depends on each subclass using a
         * distinct name string.
         */
        if (name != other.name) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null value contributes 0, matching equals, where two null values compare equal.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
