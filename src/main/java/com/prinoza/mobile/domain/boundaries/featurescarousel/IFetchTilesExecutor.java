/*
 * Declares fetching carousel tiles, returned as an Observable of tile lists with no input.
 */
package com.prinoza.mobile.domain.boundaries.featurescarousel;

import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity;

import java.util.List;

import io.reactivex.Observable;

public interface IFetchTilesExecutor {
    Observable<List<CarouselTileEntity>> fetchTiles();
}
