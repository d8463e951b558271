package com.prinoza.mobile.domain.boundaries.episode;

import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;

import f0.b.n;

/**
 * FetchEpisodeUseCase passes the raw episode id here while building its chain.
 */
public interface IFetchEpisodeDetailsExecutor {
    n<EpisodeEntity> fetchEpisodeById(String episodeId);
}
