/*
 * Declares the network side of the EPG data contract for type T, with all three fetches returned
 * as Observables.
 */
package com.prinoza.mobile.domain.boundaries.repository;

import java.util.List;

import io.reactivex.Observable;

/**
 * A repository for retrieving fetched data.
 */
public interface INetworkEPGDataRepository<T> {

    Observable<T> fetchByName(String name);

    Observable<T> fetchById(String id);

    Observable<List<T>> fetchAll();
}
