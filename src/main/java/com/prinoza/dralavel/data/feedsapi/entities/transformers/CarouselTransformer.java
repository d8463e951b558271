/*
 * Converts one carousel tile from the feed into the matching domain tile entity. transform picks a
 * SUPPORTED_TILES value from the tile's feature type, hands the tile to one create… builder that
 * fills the fields specific to that kind, then setCommonValues writes the fields shared by every
 * kind onto the result. A tile whose kind has no builder yields null rather than a partly filled
 * entity.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.carousel.CarouselTile;
import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.EpisodeTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.ExternalTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.MovieTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.MvpdMessagingTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.SUPPORTED_TILES;
import com.prinoza.mobile.domain.entities.featurescarousel.SeriesTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.SpecialsTileEntity;

public class CarouselTransformer implements EntityTransformer<CarouselTileEntity, CarouselTile>{

    /**
     * Episode tiles take the tile id as the episode id and the tile's series id as the parent
     * series. The thumbnail flag is fixed at false.
     */
    private CarouselTileEntity createEpisodeTile(CarouselTile carouselTile) {
        EpisodeTileEntity episodeTileEntity = new EpisodeTileEntity();
        episodeTileEntity.setEpisodeId(carouselTile.getId());
        episodeTileEntity.setEpisodeSeriesId(carouselTile.getSeriesId());
        episodeTileEntity.setStyle(carouselTile.getStyle());
        episodeTileEntity.setEpisodeCallToAction(carouselTile.getCallToActionOverride());
        episodeTileEntity.setSuppressSeasonNumEpisodeNum(carouselTile.getSuppressSeasonNumberEpisodeNumber());
        episodeTileEntity.setEpisodeButtonText(carouselTile.getButtonText());

        episodeTileEntity.setUseThumbnail(false);

        return episodeTileEntity;
    }

    /**
     * External tiles carry a title, link URL, call to action and button text; no id is copied.
     */
    private CarouselTileEntity createExternalTile(CarouselTile carouselTile) {
        ExternalTileEntity externalTileEntity = new ExternalTileEntity();
        externalTileEntity.setExternalTitle(carouselTile.getTitle());
        externalTileEntity.setExternalLinkUrl(carouselTile.getExternalUrl());
        externalTileEntity.setExternalCallToAction(carouselTile.getCallToActionOverride());
        externalTileEntity.setExternalLinkUrl(carouselTile.getExternalUrl());
        externalTileEntity.setExternalButtonText(carouselTile.getButtonText());

        return externalTileEntity;
    }

    /**
     * Movie tiles take their own title from the video title override, while setCommonValues later
     * sets the shared title from getTitle, so the two titles can differ. The behind-the-wall and
     * thumbnail flags are fixed at false and are not read from the feed.
     */
    private CarouselTileEntity createMovieTile(CarouselTile carouselTile) {
        MovieTileEntity movieTileEntity = new MovieTileEntity();
        movieTileEntity.setMovieId(carouselTile.getId());
        movieTileEntity.setMovieStyle(carouselTile.getStyle());
        movieTileEntity.setMovieCallToAction(carouselTile.getCallToActionOverride());
        movieTileEntity.setMovieTitle(carouselTile.getVideoTitleOverride());

        movieTileEntity.setIsBehindTheWall(false);

        movieTileEntity.setUseThumbnail(false);

        return movieTileEntity;
    }

    /**
     * Messaging tiles reuse the tile's external URL as their messaging URL and add the provider
     * id.
     */
    private CarouselTileEntity createMvpdMessagingTile(CarouselTile carouselTile) {
        MvpdMessagingTileEntity mvpdMessagingTileEntity = new MvpdMessagingTileEntity();
        mvpdMessagingTileEntity.setMvpdMessagingTitle(carouselTile.getTitle());

        mvpdMessagingTileEntity.setMvpdProviderId(carouselTile.getMvpdProviderId());
        mvpdMessagingTileEntity.setMvpdMessagingUrl(carouselTile.getExternalUrl());

        return mvpdMessagingTileEntity;
    }

    /**
     * The feed's suppress-episode-count flag is passed through unchanged.
     */
    private CarouselTileEntity createSeriesTile(CarouselTile carouselTile) {
        SeriesTileEntity seriesTileEntity = new SeriesTileEntity();
        seriesTileEntity.setSeriesId(carouselTile.getId());
        seriesTileEntity.setSeriesTitle(carouselTile.getTitle());
        seriesTileEntity.setSeriesCallToAction(carouselTile.getCallToActionOverride());
        seriesTileEntity.setSeriesButtonText(carouselTile.getButtonText());
        seriesTileEntity.setSuppressEpisodeCount(carouselTile.isSupressEpisodeCount());

        return seriesTileEntity;
    }

    /**
     * Specials tiles copy the title and subheading into their own fields, and setCommonValues
     * later writes the same two values into the shared title and subtitle.
     */
    private CarouselTileEntity createSpecialsTile(CarouselTile carouselTile) {
        SpecialsTileEntity specialsTileEntity = new SpecialsTileEntity();
        specialsTileEntity.setSpecialsId(carouselTile.getId());
        specialsTileEntity.setStyle(carouselTile.getStyle());
        specialsTileEntity.setSpecialsTitle(carouselTile.getTitle());
        specialsTileEntity.setSpecialsSubTitle(carouselTile.getSubheading());
        specialsTileEntity.setSpecialsCallToAction(carouselTile.getCallToActionOverride());
        specialsTileEntity.setSpecialsButtonText(carouselTile.getButtonText());

        specialsTileEntity.setIsBehindTheWall(false);

        specialsTileEntity.setUseThumbnail(false);

        return specialsTileEntity;
    }

    /**
     * Runs after the builder, so this method has the last word on any shared field a builder also
     * sets. The null guard covers the case where no builder matched. Action is set to 1 for every
     * kind.
     */
    private void setCommonValues(CarouselTileEntity carouselTileEntity, CarouselTile carouselTile) {
        if (carouselTileEntity == null) return;

        carouselTileEntity.setAction(1);
        carouselTileEntity.setTitle(carouselTile.getTitle());
        carouselTileEntity.setSubTitle(carouselTile.getSubheading());
        carouselTileEntity.setImageUrl(carouselTile.getFeatureImageUrl());
    }

    /**
     * Returns null for a null tile and for a tile whose kind no case handles; otherwise it builds
     * a new entity on each call.
     */
    @Override
    public CarouselTileEntity transform(CarouselTile carouselTile) {
        CarouselTileEntity carouselTileEntity = null;

        if (carouselTile == null) return null;

        // The lookup is by the feed's feature type, and the switch below relies on it returning
        // one of the enum constants.
        SUPPORTED_TILES supportedTile = SUPPORTED_TILES.findSupportedTile(carouselTile.getFeatureType());


        // A constant without a case leaves carouselTileEntity null, and that null passes through
        // setCommonValues and is returned.
        switch(supportedTile){
            case SERIES:
                carouselTileEntity = createSeriesTile(carouselTile);
                break;
            case EPISODE:
                carouselTileEntity = createEpisodeTile(carouselTile);
                break;
            case MOVIE:
                carouselTileEntity = createMovieTile(carouselTile);
                break;
            case SPECIAL:
                carouselTileEntity = createSpecialsTile(carouselTile);
                break;
            case EXTERNAL:
                carouselTileEntity = createExternalTile(carouselTile);
                break;
            case MVPD_MESSAGING:
                carouselTileEntity = createMvpdMessagingTile(carouselTile);
                break;
        }

        setCommonValues(carouselTileEntity, carouselTile);

        return carouselTileEntity;
    }
}
