package com.prinoza.mobile.domain.boundaries.featurescarousel;

import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity;

import java.util.List;

import z.b.p_2;

public interface IFetchTilesExecutor {
    /**
     * Returns the same result type as IDynamicTileCreator.create.
     */
    p_2<List<CarouselTileEntity>> fetchTiles();
}
