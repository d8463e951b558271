/*
 * Maps a GraphQL PlaylistData into a list-type standard section. invoke decodes the display title
 * and maps each item through PlaylistItemDomainMapper, then getListItem tags those items with the
 * section title and slug and wraps them, together with a sponsor logo, in the section.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.addPlaylistInfo
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml
import graphql.core.model.PlaylistData
import graphql.core.model.SponsorLogo

class PlaylistDataDomainMapper(private val playlistItemDomainMapper: PlaylistItemDomainMapper): DomainMapper<PlaylistData, ListItem.StandardSection> {

    /**
     * A null items list gives an empty section instead of none; items for which the item mapper
     * returns null are left out.
     */
    override fun invoke(model: PlaylistData): ListItem.StandardSection {
        // A missing display title becomes an empty string, which is also what addPlaylistInfo
        // receives for each item.
        var title = model.displayTitle?.fromHtml() ?: ""
        return getListItem(
                title = title,
                type = PlaylistType.List,
                items = model.items?.mapNotNull { playlistItemDomainMapper(it) } ?: emptyList(),
                slug = model.slug,
                sponsorLogo = model.sponsorLogo
        )
    }

    private fun getListItem(
            title: String,
            type: PlaylistType,
            items: List<WatchItem>,
            slug: String?,
            sponsorLogo: SponsorLogo?
    ): ListItem.StandardSection {
        // The sponsor logo is always built, with null image and text when the playlist has none,
        // and with its third argument set to true.
        return ListItem.StandardSection(
                title = title,
                playlistType = type,
                items = items.addPlaylistInfo(title, slug),
                slug = slug,
                sponsorLogo = com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo(
                        sponsorLogo?.img,
                        sponsorLogo?.text,
                        true
                ),
        )
    }
}
