/*
 * Grid tile of type HEADER whose title doubles as its sort-by-title key.
 */
package com.prinoza.mobile.domain.entities.showgrid

class HeaderTile(val id: String, val title: String) : GridTile() {
    override fun getTileType(): TILETYPE {
        return TILETYPE.HEADER
    }

    override fun getSortByTitleField(): String {
        return title
    }
}
