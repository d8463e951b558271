/*
 * Converts a feed program record into a MovieEntity and returns null for null input. Titles, id,
 * wall flag, tune-in info and description are copied across, while the slug and subscription
 * location are built from format strings. Images are set only when both the images object and its
 * sizes are present.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Sizes;
import com.prinoza.mobile.domain.entities.movie.MovieEntity;

public class MovieTransformer implements EntityTransformer<MovieEntity, ProgramObject> {

    private static final String SLUG_FORMAT = "%s-movies";
    private static final String SUBSCRIPTION_LOCATION = "movies:%s";

    /**
     * Every movie made by one instance gets its slug from this value alone, so all of them share
     * it; the prefix "drama" gives the slug "drama-movies".
     */
    private final String movieSlugPrefix;

    public MovieTransformer(String movieSlugPrefix) {
        this.movieSlugPrefix = movieSlugPrefix;
    }

    @Override
    public MovieEntity transform(ProgramObject result) {

        if (result == null) {
            return null;
        }

        MovieEntity movieEntity = new MovieEntity();
        movieEntity.setAnalyticsTitle(result.getAnalyticsTitle());
        movieEntity.setId(result.getId());
        movieEntity.setMovieTitle(result.getTitle());
        movieEntity.setIsBehindWall(result.getIsBehindWall());
        movieEntity.setTuneInInfo(result.getTuneInInfo());
        movieEntity.setMovieDescription(result.getDescription());
        movieEntity.setSlug(String.format(SLUG_FORMAT, movieSlugPrefix));
        // The subscription location uses the record's own slug, unlike the entity slug above, so
        // the record slug "abc" gives "movies:abc".
        movieEntity.setSubscriptionLocation(String.format(SUBSCRIPTION_LOCATION, result.getSlug()));

        if ((result.getImages() != null) && (result.getImages().getSizes() != null)) {
            Sizes tvShowSizes = result.getImages().getSizes();
            // The feature image and the grid image both take the hero 16x9 size; no other size in
            // Sizes is read.
            movieEntity.setFeatureImage16x9(tvShowSizes.getHero16x9());
            movieEntity.setGridImage16x9(tvShowSizes.getHero16x9());
        }

        return movieEntity;
    }
}
