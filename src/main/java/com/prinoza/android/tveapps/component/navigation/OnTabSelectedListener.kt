/*
 * A single callback that receives the selected TabItem.
 */
package com.prinoza.android.tveapps.component.navigation

import com.prinoza.android.tveapps.feature.main.TabItem

interface OnTabSelectedListener {
    fun onTabSelected(tab: TabItem)
}
