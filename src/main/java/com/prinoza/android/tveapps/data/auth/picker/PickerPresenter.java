package com.prinoza.android.tveapps.data.auth.picker;

import com.prinoza.android.tveapps.data.auth.picker.IPickerIntent.ClearFiltersIntent;
import com.prinoza.android.tveapps.data.auth.picker.IPickerIntent.FilterIntent;
import com.prinoza.android.tveapps.data.auth.picker.IPickerIntent.ProvidersUpdateIntent;
import com.prinoza.mobile.domain.entities.auth.MvpdEntity;

import java.util.Collections;
import java.util.List;

import z.b.g0.g;
import z.b.g0.o;
import z.b.l0.a;
import z.b.p_2;
import z.b.v;

/**
 * Turns picker intents into the provider list to show. The full list lives in mvpds and is
 * replaced by each ProvidersUpdateIntent.
 */
public class PickerPresenter {

    /**
     * Empty until the first ProvidersUpdateIntent, so filters and clears before that yield an
     * empty list.
     */
    private List<MvpdEntity> mvpds = Collections.emptyList();

    /**
     * The whole held list, unfiltered and with all tiers.
     */
    private p_2<List<MvpdEntity>> clear() {
        return p_2.just(this.mvpds);
    }

    private v<IPickerIntent, List<MvpdEntity>> clearFilters() {
        return new v<IPickerIntent, List<MvpdEntity>>() {

            @Override
            public p_2<List<MvpdEntity>> apply(p_2<IPickerIntent> upstream) {
                return upstream.switchMap(new o<IPickerIntent, p_2<List<MvpdEntity>>>() {
                    @Override
                    public p_2<List<MvpdEntity>> apply(IPickerIntent intent) {
                        return clear();
                    }
                });
            }

        };
    }

    private p_2<List<MvpdEntity>> filter(final String query) {
        return p_2.fromIterable(this.mvpds)
                .filter(new z.b.g0.p_2<MvpdEntity>() {

                    @Override
                    public boolean test(MvpdEntity mvpdEntity) {
                        // Case-insensitive substring match. An empty query matches every name.
                        final boolean containsQuery = mvpdEntity.getDisplayName().toLowerCase().contains(query.toLowerCase());
                        final int tier = mvpdEntity.getTier();

                        // Only tier-2 entries pass. Lists from WhitelistUtils give every provider
                        // a tier-2 copy, so a search lists each provider once.
                        return containsQuery && (tier == 2);
                    }

                })
                .toList()
                .q();
    }

    private v<FilterIntent, List<MvpdEntity>> filterProviders() {
        return new v<IPickerIntent.FilterIntent, List<MvpdEntity>>() {

            @Override
            public p_2<List<MvpdEntity>> apply(p_2<FilterIntent> upstream) {
                return upstream.map(new o<FilterIntent, String>() {

                    @Override
                    public String apply(FilterIntent intent) {
                        return intent.getQuery();
                    }

                }).switchMap(new o<String, p_2<List<MvpdEntity>>>() {

                    @Override
                    public p_2<List<MvpdEntity>> apply(String query) {
                        return filter(query);
                    }

                });
            }

        };
    }

    private v<ProvidersUpdateIntent, List<MvpdEntity>> updateProviders() {
        return new v<ProvidersUpdateIntent, List<MvpdEntity>>() {

            @Override
            public p_2<List<MvpdEntity>> apply(p_2<ProvidersUpdateIntent> upstream) {
                return upstream.doOnNext(new g<ProvidersUpdateIntent>() {

                    @Override
                    public void accept(ProvidersUpdateIntent intent) {
                        // The new list is stored before the query is applied below, so filter()
                        // works on it.
                        mvpds = intent.getProviders();
                    }

                }).map(new o<ProvidersUpdateIntent, String>() {

                    @Override
                    public String apply(ProvidersUpdateIntent intent) {
                        return intent.getQuery();
                    }

                }).switchMap(new o<String, p_2<List<MvpdEntity>>>() {

                    @Override
                    public p_2<List<MvpdEntity>> apply(String query) {
                        // An empty query shows the whole list, tier-1 entries included. Any other
                        // query goes through the tier-2 filter.
                        return "".equals(query) ? clear() : filter(query);
                    }

                });
            }

        };
    }

    public p_2<List<MvpdEntity>> bind(p_2<IPickerIntent> intents) {
        return intents
                .publish(new o<p_2<IPickerIntent>, p_2<List<MvpdEntity>>>() {

                    @Override
                    public p_2<List<MvpdEntity>> apply(p_2<IPickerIntent> changes) {
                        // One intent stream is split by type into three handlers, and their
                        // results are merged into a single output.
                        return p_2.merge(changes.ofType(FilterIntent.class)
                                        .compose(filterProviders()),
                                changes.ofType(ClearFiltersIntent.class)
                                        .compose(clearFilters()),
                                changes.ofType(ProvidersUpdateIntent.class)
                                        .compose(updateProviders())
                        );
                    }

                })
                .subscribeOn(a.c());
    }

}
