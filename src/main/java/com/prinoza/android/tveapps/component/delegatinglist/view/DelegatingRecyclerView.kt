package com.prinoza.android.tveapps.component.delegatinglist.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView for ComposableAdapter lists; a vertical list unless its layout manager is set. */
class DelegatingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    }
}
