/*
 * Boundary for special data: it emits all specials as one list, or a single special looked up by
 * its id or by its name.
 */
package com.prinoza.mobile.domain.boundaries.special;

import com.prinoza.mobile.domain.entities.special.SpecialEntity;

import io.reactivex.Observable;

import java.util.List;

public interface IFetchSpecialDetailsExecutor {

    Observable<List<SpecialEntity>> fetchAllSpecials();
    Observable<SpecialEntity> fetchSpecialById(String specialId);
    Observable<SpecialEntity> fetchSpecialByName(String specialName);
}
