/*
 * Boundary that looks up one episode by its id string and emits it as an Observable.
 */
package com.prinoza.mobile.domain.boundaries.episode;

import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;

import io.reactivex.Observable;

public interface IFetchEpisodeDetailsExecutor {
    Observable<EpisodeEntity> fetchEpisodeById(String episodeId);
}
