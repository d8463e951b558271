/*
 * Declares what the main activity hands out: its update helper, its policy manager and, inherited
 * from SupportProvider, support data.
 */
package com.prinoza.android.tveapps.feature.main

import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyManager
import com.prinoza.android.tveapps.core.data.repository.support.SupportProvider
import com.prinoza.android.tveapps.feature.updata.InAppUpdateHelper

interface MainActivityProvider : SupportProvider {
    fun provideUpdateHelper(): InAppUpdateHelper
    fun providePolicyManager(): PolicyManager
}
