package com.prinoza.android.tveapps.core.data.repository.billing.google.model

import android.app.Activity
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper

/**
 * A Google Play purchase flow: the subscription product to buy and the screen it starts from.
 */
data class GoogleBillingParams(
    val productId: String,
    val activity: Activity,
) : BillingWrapper.BillingParams
