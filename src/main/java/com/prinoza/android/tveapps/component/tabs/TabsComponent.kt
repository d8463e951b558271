package com.prinoza.android.tveapps.component.tabs

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.google.android.material.tabs.TabLayout
import com.prinoza.android.tveapps.R

/** The detail screen's tab strip: one tab for each [Data] it is given, in order. */
class TabsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyle) {

    enum class Data(@StringRes val title: Int) {
        Episode(R.string.series_details__episodes_tab_title),
        About(R.string.series_details__about_tab_title),
        Extras(R.string.series_details__extras_tab_title)
    }

    fun setData(tabs: List<Data>) {
        removeAllTabs()
        tabs.forEach { addTab(newTab().setText(it.title)) }
    }
}
