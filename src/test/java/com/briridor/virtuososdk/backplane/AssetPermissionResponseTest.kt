/*
 * Feeds AssetPermissionResponse.fromJson backplane JSON and a response code, and checks the
 * permission, asset status, limits and per-device counts it derives. One case is an allowed reply
 * with account and asset download lists. The others are a refusal, a server error code with its
 * own message, and the limit codes passed with no JSON.
 */
package com.briridor.virtuososdk.backplane

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AssetPermissionResponseTest {

    @Test
    fun allowedResponseIsPermittedAndCarriesTheDeviceCounts() {
        val json = JSONObject("""{"download_allowed":true,"account_max":10,"asset_max":3,
            "account":{"total_downloads":4,"downloads":[{"device":"d1","total_downloads":3},7,{"total_downloads":1}]},
            "asset":{"total_downloads":2,"downloads":[{"device":"d1","total_downloads":2,"current_downloads":1}]}}""")

        val response = AssetPermissionResponse.fromJson(json, 0)

        assertTrue(response.isPermitted)
        assertEquals(1, response.assetStatus)
        assertEquals(10, response.responseMaxDownloadsPerAccount)
        assertEquals(-1, response.responseMaxAssetCopies)
        assertEquals(4, response.totalDownloadsOnAccount)
        // entries that are no objects are skipped; a missing device is empty
        assertEquals(listOf("d1", ""), response.accountDownloadsPerDevice.map { it.deviceId })
        val asset = response.assetDownloadsPerDevice.single()
        assertEquals(1, asset.currentDownloads)
        // The entry has no pending count, so pendingDownloads stays Int.MIN_VALUE, which tells an
        // unset count apart from zero.
        assertEquals(Int.MIN_VALUE, asset.pendingDownloads)
    }

    @Test
    fun refusalsAndLimitCodesMapToTheirPermissionAndStatus() {
        // a successful reply that refuses the download
        val refused = AssetPermissionResponse.fromJson(JSONObject("""{"download_allowed":false}"""), 0)
        assertTrue(refused.isDenied)
        // Even with code 0, a reply with download_allowed false reports responseCode -300 and is
        // denied.
        assertEquals(-300, refused.responseCode)
        assertEquals(16, refused.permission)
        assertEquals(15, refused.assetStatus)

        // a server error code brings its own message
        val custom = AssetPermissionResponse.fromJson(JSONObject("""{"response_header":{"response_string":"Too many devices"}}"""), 7)
        assertEquals(16, custom.permission)
        // With a nonzero code, friendlyName returns the header's response_string.
        assertEquals("Too many devices", custom.friendlyName())

        // the backplane's limit codes
        val assetLimit = AssetPermissionResponse.fromJson(null, -62)
        assertEquals(14, assetLimit.permission)
        assertEquals(14, assetLimit.assetStatus)
        assertFalse(assetLimit.isPermitted)
        // The two limit codes share no permission: -63 gives permission -2 and asset status 15,
        // while -62 gives 14 for both.
        assertEquals(-2, AssetPermissionResponse.fromJson(null, -63).permission)
        assertEquals(15, AssetPermissionResponse.fromJson(null, -63).assetStatus)
    }
}
