/*
 * Assembles a TreeviewSeriesEntity from a series record and returns null for null input. Basic
 * fields are copied, and program settings go through ProgramSettingsTransformer. Each season goes
 * through SeasonTransformer and each curated playlist through PlaylistTransformer. Playlist items
 * arrive only as ids, so the seasons must be transformed first; their episodes are then searched
 * to replace each id with the full EpisodeEntity. Missing seasons give an empty season list, and a
 * missing lists object or curated list gives an empty playlist list.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers.treeview;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.playlist.Playlist;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.playlist.PlaylistItem;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.PlaylistLists;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.Season;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.TreeViewSeries;
import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;
import com.prinoza.mobile.domain.entities.playlist.PlaylistEntity;
import com.prinoza.mobile.domain.entities.treeview.SeasonEntity;
import com.prinoza.mobile.domain.entities.treeview.TreeviewSeriesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <em>Feeds EPG</em> {@link TreeViewSeries} to a {@link TreeviewSeriesEntity} transformer
 */
public class TreeviewTransformer implements EntityTransformer<TreeviewSeriesEntity, TreeViewSeries> {

    private final SeasonTransformer seasonTransformer;
    private final PlaylistTransformer playlistTransformer;
    private final ProgramSettingsTransformer programSettingsTransformer;

    public TreeviewTransformer(SeasonTransformer seasonTransformer, PlaylistTransformer playlistTransformer,
                               ProgramSettingsTransformer programSettingsTransformer) {
        this.seasonTransformer = seasonTransformer;
        this.playlistTransformer = playlistTransformer;
        this.programSettingsTransformer = programSettingsTransformer;
    }

    /**
     * Finds a episode with a particular episode id
     * @param seasons List of all seasons
     * @param episodeId The episode id to be found
     * @return found episode
     */
    private EpisodeEntity findEpisodeWithId(ArrayList<SeasonEntity> seasons, String episodeId) {
        // This is a linear search over every episode of every season, in order. The first match
        // wins, so an id present in two seasons resolves to the earlier season's episode. It
        // returns null when nothing matches.
        for (SeasonEntity season : seasons) {
            for (EpisodeEntity episode : season.getEpisodeList()) {
                if (episode.getEpisodeId().equals(episodeId)) {
                    return episode;
                }
            }
        }
        return null;
    }

    /**
     * Replace episode representation {@link PlaylistItem} to full {@link EpisodeEntity} representation.
     * @param seasons List of all seasons
     * @param playlistItems episodes ids
     * @return filled episodes
     */
    private List<EpisodeEntity> findFullFilledItems(ArrayList<SeasonEntity> seasons, List<PlaylistItem> playlistItems) {
        // A null or empty item list returns the shared immutable empty list, which must not be
        // added to.
        if (playlistItems == null || playlistItems.isEmpty()) {
            return Collections.emptyList();
        }

        // Ids with no matching episode are dropped, so three ids with one unknown yield two
        // episodes. A repeated id adds the same episode twice. The result keeps the playlist's
        // item order.
        List<EpisodeEntity> entities = new ArrayList<>(playlistItems.size());

        EpisodeEntity foundEntity;
        for (PlaylistItem playlistItem : playlistItems) {
            foundEntity = findEpisodeWithId(seasons, playlistItem.getId());
            if (foundEntity != null) {
                entities.add(foundEntity);
            }
        }

        return entities;
    }

    /**
     * Transforms playlists from Feeds EPG model to an universal entity representation.
     * @param seasons list of seasons, used for converting episodes ids of playlist to full episodes
     * @param playlistLists playlists data
     * @return universal representation of playlists
     */
    private List<PlaylistEntity> transformPlaylists(ArrayList<SeasonEntity> seasons, PlaylistLists playlistLists) {
        // A missing lists object and a missing curated list both give an immutable empty list, so
        // the entity's playlists are never null.
        if (playlistLists == null || playlistLists.getCuratedList() == null) {
            return Collections.emptyList();
        }

        List<Playlist> curatedList = playlistLists.getCuratedList();
        List<PlaylistEntity> playlists = new ArrayList<>(curatedList.size());

        PlaylistEntity playlistEntity;
        for (Playlist playlist : curatedList) {
            playlistEntity = playlistTransformer.transform(playlist);
            // Each transformed playlist gets its items resolved against the seasons already built,
            // and the curated order is kept.
            playlistEntity.setItems(findFullFilledItems(seasons, playlist.getItems()));
            playlists.add(playlistEntity);
        }

        return playlists;
    }

    @Override
    public TreeviewSeriesEntity transform(TreeViewSeries searchResult) {
        if (searchResult == null) {
            return null;
        }

        TreeviewSeriesEntity treeviewSeriesEntity = new TreeviewSeriesEntity();
        treeviewSeriesEntity.setId(searchResult.getId());
        treeviewSeriesEntity.setTitle(searchResult.getTitle());
        treeviewSeriesEntity.setTuneInInfo(searchResult.getTuneInInfo());
        treeviewSeriesEntity.setIsBehindWall(searchResult.getIsBehindWall());
        // Settings are transformed even when the record has none, because
        // ProgramSettingsTransformer returns an entity for null input.
        treeviewSeriesEntity.setProgramSettingsEntity(programSettingsTransformer.transform(searchResult.getProgramSettings()));

        // The seasons are held as an ArrayList because the episode lookup helpers take that type.
        // The list stays empty when the record has no seasons.
        ArrayList<SeasonEntity> seasons = new ArrayList<>();
        if (searchResult.getSeasons() != null) {
            for (Season season : searchResult.getSeasons()) {
                seasons.add(seasonTransformer.transform(season));
            }
        }
        treeviewSeriesEntity.setSeasons(seasons);

        // This must run after the seasons are filled, because playlists resolve episode ids
        // against that list. With no seasons, every playlist ends up with no items.
        List<PlaylistEntity> playlists = transformPlaylists(seasons, searchResult.getLists());
        treeviewSeriesEntity.setPlaylists(playlists);

        return treeviewSeriesEntity;
    }
}
