package com.prinoza.android.tveapps.feature.index

import androidx.lifecycle.ViewModel
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One page of a tab screen's pager: the rows of the page's filter, handed over by the screen's
 * [IndexViewModel] and kept across the page's re-creation.
 */
class PagerItemFragmentViewModel : ViewModel() {

    private val _contentData = MutableStateFlow<List<ScreenListItem>>(emptyList())
    val contentData: StateFlow<List<ScreenListItem>> = _contentData.asStateFlow()

    fun setData(items: List<ScreenListItem>) {
        _contentData.value = items
    }
}
