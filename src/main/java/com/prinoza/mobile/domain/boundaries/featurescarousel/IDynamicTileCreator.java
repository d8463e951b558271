/*
 * Declares creating carousel tiles from no input, returned as an Observable of tile lists.
 */
package com.prinoza.mobile.domain.boundaries.featurescarousel;

import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity;

import java.util.List;

import io.reactivex.Observable;

public interface IDynamicTileCreator {
    Observable<List<CarouselTileEntity>> create();
}
