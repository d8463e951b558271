package com.prinoza.mobile.domain.boundaries.featurescarousel;

import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity;

import java.util.List;

import z.b.p_2;

public interface IDynamicTileCreator {
    /**
     * Takes no arguments; the result is typed as a full list of tiles.
     */
    p_2<List<CarouselTileEntity>> create();
}
