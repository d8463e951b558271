/*
 * Checks the SDK license held in server settings and reports the outcome as an integer code in
 * LicenseValues. verify() first confirms the license is untouched by comparing an HMAC-SHA256,
 * keyed by the private key, against the stored signature. It then decodes the license JSON and
 * checks the allowed SDK version against "5.0.2", whether the clock is trusted, the absolute
 * expiry date and an expiry counted in days from the install timestamp. The install timestamp is
 * read from the "ids" registry value and is used only if its hash matches. The constructor reads
 * settings and the clock from GlobalAppContext, so that context must be set before an instance is
 * created.
 */
package com.briridor.common.utility

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.briridor.common.internal.interfaces.IVirtuosoClock
import com.briridor.common.repository.interfaces.GlobalAppContext
import com.briridor.common.repository.interfaces.ISettingsRepository
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject

/**
 * Verifies a standard SDK license supplied via the settings
 * @internal
 * @suppress
 */
class LicenseVerifier {

    private val settings: ISettingsRepository
    private val clock: IVirtuosoClock

    init {
        val context: Context = GlobalAppContext.getInstance().get()
        settings = ISettingsRepository.getInstance(context)
        clock = IVirtuosoClock.getInstance(context)
    }

    /**
     * Reads the timestamp once, when the object is created, and sets verified only for a positive
     * value; a missing or unmatched entry gives -1 and so false.
     */
    inner class InstallDateValues {
        var verified: Boolean
        var installDate: Long
        init {
            installDate = verifiedTimeStamp()
            verified = installDate > 0
        }
    }

    fun installDatevalues () : InstallDateValues {
        return InstallDateValues()
    }

    /**
     * The stored hash must equal the SHA-256 of timestamp + "briridor" + timestamp, written as
     * lowercase hex through BigInteger, so it has no leading zeros. Any other shape, such as
     * "a:b:c" with three parts, gives -1.
     */
    private fun verifiedTimeStamp() : Long {
        // the install date registry value is "<timestamp>:<sha256 hash>", validate the hash before trusting it
        val input = settings.getRegistryValue("ids").orEmpty()
        if (!TextUtils.isEmpty(input)) {
            val values = input.split(":")
            if (values.size == 2) {
                val input2 = values[0] + "briridor" + values[0]
                var result = "0"
                try {
                    val md2 = MessageDigest.getInstance("SHA-256");
                    md2.reset()
                    val buffer =input2.toByteArray()
                    val bytes2 = md2.digest(buffer)
                    result = BigInteger(1, bytes2).toString(16)
                } catch (_: NoSuchAlgorithmException) {
                    Logger.e("Caught NoSuchAlgorithmException during ids validation")
                }
                if (values[1] == result) {
                    return try {
                        values[0].toLong()
                    } catch (_: NumberFormatException) {
                        Logger.e("Caught NumberFormatException whilst retrieving ids")
                        -1
                    }
                }
            }
        }
        return -1
    }
    /**
     * Verifies the license and returns a LicenseValues block with details and result
     * @return LicenseValues
     */
    fun verify(): LicenseValues {
        var ret: LicenseValues

        // return if not set in config
        val sLicense = settings.serverSettings.licenseKey
        val sSignature = settings.serverSettings.licenseSignature
        // A blank key or signature returns code 4 before any key or crypto work is done.
        if (sLicense.isNullOrBlank() || sSignature.isNullOrBlank()) {
            return LicenseValues(4)
        }

        // get the public/private key prefs, return if not set
        val sPublicKey = settings.serverSettings.publicKey
        val sPrivateKey = settings.serverSettings.privateKey
        if (sPublicKey.isNullOrBlank()) {
            return LicenseValues(3)
        } else if (sPrivateKey.isNullOrBlank()) {
            return LicenseValues(3)
        }

        // calculate the signature.
        val sMessage = sLicense + sPublicKey
        try {
            val message = Base64.encodeToString(
                sMessage.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
            val testSignature =
                CommonUtil.encodeHmacSHA256(sPrivateKey!!, message)
            if (testSignature != sSignature) {
                return LicenseValues(1)
            }
        } catch (e: Exception) {
            Logger.e("Caught " + e.javaClass.simpleName + " during license validation")
            return LicenseValues(2)
        }

        // decode the json
        val sDecoded =
            String(Base64.decode(sLicense, Base64.NO_WRAP), Charsets.UTF_8)
        try {
            val json = JSONObject(sDecoded)
            // getString and getLong throw JSONException if a field is missing or has the wrong
            // type, and that leads to code 5.
            val sMaxSdk = json.getString("max_sdk")
            val expireDate = json.getLong("expire_date")
            val expireDays = json.getLong("expire_days")
            // if version is 0.0 then no restriction
            if (sMaxSdk != "0.0") {
                // may have major / minor restriction
                // compare with current sdk version
                val sdkSplit = "5.0.2".split("\\.".toRegex())
                val maxSdkSplit = sMaxSdk.split("\\.".toRegex())
                if (maxSdkSplit.isNotEmpty() && sdkSplit.isNotEmpty()) {
                    Logger.d("Has Major. allowed: " + maxSdkSplit[0] + " current " + sdkSplit[0])
                    // The major and minor parts are compared as strings, not numbers. For example,
                    // max_sdk "4.9" gives "4" < "5", which returns code 6. "5.0" passes because
                    // neither the major nor the minor part is less.
                    if (maxSdkSplit[0] < sdkSplit[0]) {
                        Logger.d("Allowed Major is Less")
                    } else {
                        Logger.d("Allowed Major OK")
                    }
                }
                if (maxSdkSplit.size >= 2 && sdkSplit.size >= 2) {
                    Logger.d("Has Minor. allowed: " + maxSdkSplit[1] + " current " + sdkSplit[1])
                    if (maxSdkSplit[1] < sdkSplit[1]) {
                        Logger.d("Allowed Minor is Less")
                    } else {
                        Logger.d("Allowed Minor OK")
                    }
                }

                // ok, check if major or minor is less
                if ((maxSdkSplit.isNotEmpty() && sdkSplit.isNotEmpty()
                                && maxSdkSplit[0] < sdkSplit[0])
                    || (maxSdkSplit.size >= 2 && sdkSplit.size >= 2
                                && maxSdkSplit[1] < sdkSplit[1])
                ) {
                    Logger.e("License sdk version failed $sMaxSdk < 5.0.2")
                    return LicenseValues(6, sMaxSdk, expireDate, expireDays)
                }
            }

            // clock not trusted
            if (!clock.reloadIfNeeded().trusted()) {
                return LicenseValues(10, sMaxSdk, expireDate, expireDays)
            }
            // check the absolute expiry date
            val now = clock.reloadIfNeeded().timeInSeconds()
            // An expire_date of 0 or less means there is no absolute expiry. For example,
            // expireDate 1000 with now 2000 returns code 7.
            if (expireDate in 1..<now) {
                return LicenseValues(7, sMaxSdk, expireDate, expireDays)
            }
            ret = LicenseValues(0, sMaxSdk, expireDate, expireDays)
            // For example, expire_days 30 becomes 2,592,000 seconds. If the verified install
            // timestamp is earlier than now minus that span, the result is code 8. A timestamp
            // that cannot be verified returns code 9 instead. The install timestamp is compared
            // directly with the clock's seconds.
            if (expireDays > 0) {
                // if app install date not verified - block.
                val expiryDaysInSeconds = expireDays * SECONDS_PER_DAY
                val verifiedTime = verifiedTimeStamp()
                if (verifiedTime < 0) {
                    return LicenseValues(9, sMaxSdk, expireDate, expireDays)
                }
                if ((now - expiryDaysInSeconds) > verifiedTime) {
                    ret = LicenseValues(8, sMaxSdk, expireDate, expireDays)
                }
            }
            return ret
        } catch (_: JSONException) {
            return LicenseValues(5)
        }
    }

    companion object {
        private const val SECONDS_PER_DAY = 86400L
    }
}
