/*
 * Copies a playlist's id, titles, subtitle, program id and program type into a new PlaylistEntity,
 * returning null for null input. Items are not set here; TreeviewTransformer fills them afterwards
 * by resolving item ids against transformed seasons.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers.treeview;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.playlist.Playlist;
import com.prinoza.mobile.domain.entities.playlist.PlaylistEntity;

/**
 * Transforms a <em>Feeds EPG</em> {@link Playlist} to a {@link PlaylistEntity}.
 */
public class PlaylistTransformer implements EntityTransformer<PlaylistEntity, Playlist> {

    @Override
    public PlaylistEntity transform(Playlist result) {
        if (result == null) {
            return null;
        }

        PlaylistEntity playlistEntity = new PlaylistEntity();
        playlistEntity.setId(result.getId());
        playlistEntity.setTitle(result.getTitle());
        playlistEntity.setDisplayTitle(result.getDisplayTitle());
        playlistEntity.setSubtitle(result.getSubtitle());
        playlistEntity.setProgramId(result.getProgramId());
        playlistEntity.setProgramType(result.getProgramType());

        return playlistEntity;
    }

}
