/*
 * Turns the remote provider configuration into a sorted list of TV provider entities.
 * fetchProviders requests the config and emits each whitelist item on its own. It converts each
 * item through the injected transformer, then collects the results into one list ordered by id
 * ignoring case.
 */
package com.prinoza.dralavel.data.mvpdapi.executors;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.configapi.models.MvpdConfig;
import com.prinoza.dralavel.data.configapi.models.MvpdWhitelistItem;
import com.prinoza.dralavel.data.mvpdapi.MvpdServiceApi;
import com.prinoza.mobile.domain.boundaries.config.IFetchMvpdConfigExecutor;
import com.prinoza.mobile.domain.entities.config.TvProviderEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Comparator;
import java.util.List;

public class FetchMvpdConfigExecutor implements IFetchMvpdConfigExecutor {

	private final MvpdServiceApi mvpdService;
	private final EntityTransformer<TvProviderEntity, MvpdWhitelistItem> transformer;
	public FetchMvpdConfigExecutor(MvpdServiceApi mvpdService, EntityTransformer<TvProviderEntity, MvpdWhitelistItem> transformer){

		this.mvpdService = mvpdService;
		this.transformer = transformer;
	}

	@Override
	public Observable<List<TvProviderEntity>> fetchProviders() {

		return mvpdService.getConfig()
				.flatMap(new Function<MvpdConfig, ObservableSource<MvpdWhitelistItem>>() {

					@Override public ObservableSource<MvpdWhitelistItem> apply(MvpdConfig mvpdConfig) throws Exception {

						// An empty whitelist sends no items on, so the result is an empty list; a
						// null list makes fromIterable end the stream with an error.
						return Observable.fromIterable(mvpdConfig.getMvpdWhitelist());
					}
				})
				.map(new Function<MvpdWhitelistItem, TvProviderEntity>() {

					@Override public TvProviderEntity apply(MvpdWhitelistItem mvpdWhitelistItem) throws Exception {

						return transformer.transform(mvpdWhitelistItem);
					}
				})
				.toSortedList(new Comparator<TvProviderEntity>() {

					@Override public int compare(TvProviderEntity tvProviderEntity, TvProviderEntity other) {
						// Ids compare ignoring case, so "abc" sorts before "Bcd" even though 'B'
						// precedes 'a' in plain ordering.
						return tvProviderEntity.getId().compareToIgnoreCase(other.getId());
					}
				})
				.toObservable();
	}
}
