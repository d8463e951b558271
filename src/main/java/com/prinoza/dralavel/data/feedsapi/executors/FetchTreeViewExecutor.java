/*
 * Supplies the tree view for one series from the local EPG repository, filling it from the feeds
 * API when the stored entry for that id is not valid. fetchTreeView validates the id, then
 * concatenates a refresh with a local lookup by id. The refresh fetches, transforms and saves the
 * series while emitting nothing, so the lookup runs only after the save completes. Refresh
 * failures are not caught here and reach the subscriber.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.Envelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.TreeViewSeries;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.treeview.TreeviewTransformer;
import com.prinoza.dralavel.data.feedsapi.utils.FeedsQueryHelper;
import com.prinoza.mobile.domain.boundaries.repository.ILocalEPGDataRepository;
import com.prinoza.mobile.domain.boundaries.treeview.IFetchTreeViewExecutor;
import com.prinoza.mobile.domain.entities.treeview.TreeviewSeriesEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

public class FetchTreeViewExecutor implements IFetchTreeViewExecutor {
    /**
     * Passed as the value of the counts query parameter on every tree view request.
     */
    public static final String RETURN_COUNTS = "1";
    private final FeedsServiceApi feedsServiceApi;
    private final TreeviewTransformer treeviewTransformer;
    private final ILocalEPGDataRepository<TreeviewSeriesEntity> localRepository;

    public FetchTreeViewExecutor(FeedsServiceApi feedsServiceApi, TreeviewTransformer transformer, ILocalEPGDataRepository<TreeviewSeriesEntity> diskRepo) {
        this.feedsServiceApi = feedsServiceApi;
        treeviewTransformer = transformer;
        localRepository = diskRepo;
    }

    private Observable<TreeviewSeriesEntity> fetchFromRemote(String seriesId) {
        // A new helper per request, so the filters and query built below belong to this request
        // only.
        FeedsQueryHelper queryHelper = new FeedsQueryHelper();

        // The request asks only for series, seasons and episodes whose isSuppressFromWA field is
        // false.
        return feedsServiceApi.getTreeView(seriesId,
                queryHelper
                        .addFilter("series.isSuppressFromWA", "false")
                        .addFilter("season.isSuppressFromWA", "false")
                        .addFilter("episode.isSuppressFromWA", "false")
                        .addQuery("counts", RETURN_COUNTS)
                        .build(),
                queryHelper.getFieldsForTreeView()
        )
                .filter(new Predicate<Envelope<TreeViewSeries>>() {
                    @Override
                    public boolean test(Envelope<TreeViewSeries> treeViewSeriesEnvelope) {
                        // Null envelopes or result lists are dropped here, so they end in the
                        // empty-result error below rather than a NullPointerException in flatMap.
                        return treeViewSeriesEnvelope != null && treeViewSeriesEnvelope.getResults() != null;
                    }
                })
                .flatMap(new Function<Envelope<TreeViewSeries>, Observable<TreeViewSeries>>() {
                    @Override
                    public Observable<TreeViewSeries> apply(Envelope<TreeViewSeries> treeViewSeriesEnvelope) {
                        return Observable.fromIterable(treeViewSeriesEnvelope.getResults());
                    }
                })
                .switchIfEmpty(Observable.<TreeViewSeries>error(new Error("results list was empty")))
                .map(new Function<TreeViewSeries, TreeviewSeriesEntity>() {
                    @Override
                    public TreeviewSeriesEntity apply(TreeViewSeries treeViewSeries) {
                        return treeviewTransformer.transform(treeViewSeries);
                    }
                });
    }

    private Observable<TreeviewSeriesEntity> updateLocalRepository(String seriesId) {
        // Checked at call time; a valid entry skips the network and the concat goes straight to
        // the local read.
        if (localRepository.isValid(seriesId)) {
            return Observable.empty();
        }

        return fetchFromRemote(seriesId)
                .doOnNext(new Consumer<TreeviewSeriesEntity>() {
                    @Override
                    public void accept(TreeviewSeriesEntity seriesEntity) {
                        localRepository.save(seriesEntity);
                    }
                })
                .ignoreElements()
                .toObservable();
    }

    @Override
    public Observable<TreeviewSeriesEntity> fetchTreeView(String seriesId) {
        // A null or empty id is reported through the returned Observable as
        // IllegalArgumentException, not thrown, and no repository call is made.
        if (seriesId == null || "".equals(seriesId)) {
            return Observable.error(new IllegalArgumentException("bad series id. was::" + seriesId));
        }

        return Observable.concat(updateLocalRepository(seriesId), localRepository.getById(seriesId));
    }
}
