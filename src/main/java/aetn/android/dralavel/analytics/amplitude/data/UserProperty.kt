/*
 * Sealed set of single-value user status properties; each SerializedName sets the JSON key Gson
 * writes for its field, such as "MVPD Status".
 */
package aetn.android.dralavel.analytics.amplitude.data

import com.google.gson.annotations.SerializedName

internal sealed class UserProperty{
   class MVPDStatus(@SerializedName("MVPD Status")val mvpdStatus:String): UserProperty()
   class SSOStatus(@SerializedName("SSO Status")val ssoStatus:String): UserProperty()
   class EmailSubsciptionStatus(@SerializedName("Email Status")val emailStatus:String): UserProperty()
   class PushNotificationStatus(@SerializedName("Push Status")val pushStatus:String): UserProperty()
}
