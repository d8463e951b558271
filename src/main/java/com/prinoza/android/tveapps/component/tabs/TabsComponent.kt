package com.prinoza.android.tveapps.component.tabs

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.google.android.material.tabs.TabLayout
import com.prinoza.android.tveapps.R

/** The tab strip of a detail screen: one tab per Data, in the given order. */
class TabsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TabLayout(context, attrs) {

    sealed class Data(@StringRes val title: Int) {
        object Episode : Data(R.string.series_details__episodes_tab_title)
        object About : Data(R.string.series_details__about_tab_title)
        object Extras : Data(R.string.series_details__extras_tab_title)
    }

    /** Replaces the tabs; the first is selected. */
    fun setData(tabs: List<Data>) {
        removeAllTabs()
        tabs.forEach { addTab(newTab().setText(it.title)) }
    }
}
