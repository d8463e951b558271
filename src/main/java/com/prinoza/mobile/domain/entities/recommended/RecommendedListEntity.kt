/*
 * Carries an id, two titles, two Long GMT values and GridTile items, all required.
 */
package com.prinoza.mobile.domain.entities.recommended

import com.prinoza.mobile.domain.entities.showgrid.GridTile

data class RecommendedListEntity(
    val id: String,
    val title: String,
    val displayTitle: String,
    val dateGmt: Long,
    val modifiedGmt: Long,
    val list: List<GridTile>,
)
