/*
 * Turns a stream of picker intents into a stream of provider lists to show. bind shares the one
 * intent stream among three typed branches and merges their results. The last list received
 * through a ProvidersUpdateIntent is held in mvpds, which the clear and filter paths read. Until
 * such an update arrives, every branch works on an empty list.
 */
package com.prinoza.android.tveapps.data.auth.picker;

import com.prinoza.android.tveapps.data.auth.picker.IPickerIntent.ClearFiltersIntent;
import com.prinoza.android.tveapps.data.auth.picker.IPickerIntent.FilterIntent;
import com.prinoza.android.tveapps.data.auth.picker.IPickerIntent.ProvidersUpdateIntent;
import com.prinoza.mobile.domain.entities.auth.MvpdEntity;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class PickerPresenter {

    /**
     * Replaced on each ProvidersUpdateIntent and read by every later clear or filter.
     */
    private List<MvpdEntity> mvpds = Collections.emptyList();

    private Observable<List<MvpdEntity>> clear() {
        // just captures the list held at call time; since it is called inside switchMap, each
        // intent sees the list current at that moment.
        return Observable.just(this.mvpds);
    }

    private ObservableTransformer<IPickerIntent, List<MvpdEntity>> clearFilters() {
        return new ObservableTransformer<IPickerIntent, List<MvpdEntity>>() {

            @Override
            public Observable<List<MvpdEntity>> apply(Observable<IPickerIntent> upstream) {
                return upstream.switchMap(new Function<IPickerIntent, Observable<List<MvpdEntity>>>() {
                    @Override
                    public Observable<List<MvpdEntity>> apply(IPickerIntent intent) {
                        return clear();
                    }
                });
            }

        };
    }

    private Observable<List<MvpdEntity>> filter(final String query) {
        return Observable.fromIterable(this.mvpds)
                .filter(new io.reactivex.functions.Predicate<MvpdEntity>() {

                    @Override
                    public boolean test(MvpdEntity mvpdEntity) {
                        // The match is case-insensitive on the display name, and only tier-2
                        // entries pass. Example: Alpha tier 1, Alpha tier 2 and Beta tier 2 with
                        // query "al" give only Alpha tier 2, so a provider listed in both tiers
                        // appears once. The query must be non-null because it is lower-cased.
                        final boolean containsQuery = mvpdEntity.getDisplayName().toLowerCase().contains(query.toLowerCase());
                        final int tier = mvpdEntity.getTier();

                        return containsQuery && (tier == 2);
                    }

                })
                .toList()
                .toObservable();
    }

    private ObservableTransformer<FilterIntent, List<MvpdEntity>> filterProviders() {
        return new ObservableTransformer<IPickerIntent.FilterIntent, List<MvpdEntity>>() {

            @Override
            public Observable<List<MvpdEntity>> apply(Observable<FilterIntent> upstream) {
                // switchMap drops any earlier unfinished result, so only the newest query's list
                // is emitted.
                return upstream.map(new Function<FilterIntent, String>() {

                    @Override
                    public String apply(FilterIntent intent) {
                        return intent.getQuery();
                    }

                }).switchMap(new Function<String, Observable<List<MvpdEntity>>>() {

                    @Override
                    public Observable<List<MvpdEntity>> apply(String query) {
                        return filter(query);
                    }

                });
            }

        };
    }

    private ObservableTransformer<ProvidersUpdateIntent, List<MvpdEntity>> updateProviders() {
        return new ObservableTransformer<ProvidersUpdateIntent, List<MvpdEntity>>() {

            @Override
            public Observable<List<MvpdEntity>> apply(Observable<ProvidersUpdateIntent> upstream) {
                return upstream.doOnNext(new Consumer<ProvidersUpdateIntent>() {

                    @Override
                    public void accept(ProvidersUpdateIntent intent) {
                        // Stored before the switchMap step runs, so the query is applied to the
                        // new list rather than the old one.
                        mvpds = intent.getProviders();
                    }

                }).map(new Function<ProvidersUpdateIntent, String>() {

                    @Override
                    public String apply(ProvidersUpdateIntent intent) {
                        return intent.getQuery();
                    }

                }).switchMap(new Function<String, Observable<List<MvpdEntity>>>() {

                    @Override
                    public Observable<List<MvpdEntity>> apply(String query) {
                        // An empty FilterIntent query still passes through filter and yields every
                        // tier-2 entry, but here it yields the full list through clear, tier-1
                        // entries included.
                        return "".equals(query) ? clear() : filter(query);
                    }

                });
            }

        };
    }

    public Observable<List<MvpdEntity>> bind(Observable<IPickerIntent> intents) {
        return intents
                .publish(new Function<Observable<IPickerIntent>, Observable<List<MvpdEntity>>>() {

                    @Override
                    public Observable<List<MvpdEntity>> apply(Observable<IPickerIntent> changes) {
                        return Observable.merge(changes.ofType(FilterIntent.class)
                                        .compose(filterProviders()),
                                changes.ofType(ClearFiltersIntent.class)
                                        .compose(clearFilters()),
                                changes.ofType(ProvidersUpdateIntent.class)
                                        .compose(updateProviders())
                        );
                    }

                })
                .subscribeOn(Schedulers.io());
    }

}
