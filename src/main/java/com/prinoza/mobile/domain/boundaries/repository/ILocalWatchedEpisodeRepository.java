package com.prinoza.mobile.domain.boundaries.repository;

import java.util.Map;
import java.util.Set;

/**
 * Shows as keys and episodes as values.
 */
public interface ILocalWatchedEpisodeRepository {

    /**
     * Note the argument order: episode id first, then show title.
     */
    void save(String episodeId, String showTitle);

    Map<String, Set<String>> getAll();
}
