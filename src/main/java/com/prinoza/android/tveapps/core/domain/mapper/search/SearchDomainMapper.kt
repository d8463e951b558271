package com.prinoza.android.tveapps.core.domain.mapper.search

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem

/**
 * Lays the search results out as one untitled grid: box art for brands that show box art,
 * standard tiles for the others.
 */
class SearchDomainMapper(
    private val listItemType: ListItemType,
) : DomainMapper<List<WatchItem>, ListItem> {
    override fun invoke(model: List<WatchItem>): ListItem = when (listItemType) {
        ListItemType.BOX_ART -> ListItem.BoxArtGrid(title = "", items = model)
        ListItemType.STANDARD -> ListItem.StandardGrid(title = "", items = model)
    }

    enum class ListItemType { BOX_ART, STANDARD }
}
