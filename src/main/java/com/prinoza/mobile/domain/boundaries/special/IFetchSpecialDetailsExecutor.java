package com.prinoza.mobile.domain.boundaries.special;

import com.prinoza.mobile.domain.entities.special.SpecialEntity;

import f0.b.n;

import java.util.List;

/**
 * A special can be looked up by id or by name, or all specials listed.
 */
public interface IFetchSpecialDetailsExecutor {

    n<List<SpecialEntity>> fetchAllSpecials();
    n<SpecialEntity> fetchSpecialById(String specialId);
    n<SpecialEntity> fetchSpecialByName(String specialName);
}
