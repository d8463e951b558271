/*
 * Domain boundary that fetches recommended items as lists of grid tiles.
 */
package com.prinoza.mobile.domain.boundaries.newsletter

import com.prinoza.mobile.domain.entities.showgrid.GridTile

import io.reactivex.Observable as p_2

interface IFetchRecommendedExecutor {
    fun fetchAllRecommended(): p_2<List<GridTile>>
}
