/*
 * Builds a ListEntity from a server list and returns null for null input. The titles are copied,
 * and two video collections are concatenated, each converted by the inherited transformVideoList.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers.treeview;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.ServerList;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.VideoTransformer;
import com.prinoza.mobile.domain.entities.treeview.ListEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A transformer for converting a {@link ServerList} entity, returned from the <em>EPG</em>,
 * into a {@link ListEntity}.
 */
public class ListTransformer extends VideoListTransformer implements EntityTransformer<ListEntity, ServerList> {

    /**
     * The base class holds this VideoTransformer and uses it for every list item.
     */
    public ListTransformer(VideoTransformer videoTransformer) {
        super(videoTransformer);
    }

    /**
     * Items from getVideoListItems come first, followed by those from getVideoList. A null
     * collection contributes nothing. Videos that VideoTransformer rejects as null, expired or
     * empty-id are left out, so three items with one expired yield two entries.
     */
    private List<VideoEntity> getCuratedVideoList(ServerList result) {
        List<VideoEntity> curatedVideoList = new ArrayList<>();
        curatedVideoList.addAll(transformVideoList(result.getVideoListItems()));
        curatedVideoList.addAll(transformVideoList(result.getVideoList()));
        return curatedVideoList;
    }

    @Override
    public ListEntity transform(ServerList result) {
        if (result == null) {
            return null;
        }

        ListEntity listEntity = new ListEntity();

        listEntity.setTitle(result.getTitle());
        listEntity.setDisplayTitle(result.getDisplayTitle());
        listEntity.setVideoList(getCuratedVideoList(result));

        return listEntity;
    }
}
