/*
 * Builds the provider picker list by keeping only whitelisted providers that also appear in the
 * GraphQL MVPD list. Each match is enriched with the GraphQL logo, tier, provider URL, Play Store
 * URL, hash key and concurrency flag. The matches are then sorted by display name, ignoring case,
 * and expanded into tier-1 entries followed by every entry as tier 2. Callers use
 * filterByWhitelist as a transformer on a stream of whitelist lists.
 */
package com.prinoza.android.tveapps.data.auth;

import com.prinoza.mobile.domain.entities.auth.MvpdEntity;
import com.prinoza.mobile.domain.entities.auth.MvpdEntityBuilder;

import graphql.core.model.MVPD;

import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * This is a helper class for filtering the list of providers.
 */
public class WhitelistUtils {

    /**
     * Example: sorted input Alpha tier 1, Beta tier 3 gives Alpha tier 1, Alpha tier 2, Beta tier
     * 2. concat subscribes to upstream twice, once per branch, so the sorted pipeline runs twice.
     */
    private ObservableTransformer<MvpdEntity, List<MvpdEntity>> buildList() {
        // tier 1 providers are emitted first, then every provider again as tier 2
        return upstream -> Observable.concat(
                upstream.filter(entity -> entity.getTier() == 1),
                upstream.map(entity -> new MvpdEntityBuilder(entity).withTier(2).build())
        )
                .toList()
                .toObservable();
    }

    private int compareMvpdsNames(MvpdEntity mvpdOne, MvpdEntity mvpdTwo) {
        return mvpdOne.getDisplayName().compareToIgnoreCase(mvpdTwo.getDisplayName());
    }

    private ObservableTransformer<Map<String, MVPD>, MvpdEntity> filter(List<MvpdEntity> whitelistEntities) {
        return upstream -> upstream.flatMap(mapList(whitelistEntities));
    }

    private String getMvpdHash(MVPD gqlMvpd) {
        return gqlMvpd.getHash().getKey();
    }

    private Function<Map<String, MVPD>, Observable<MvpdEntity>> mapList(List<MvpdEntity> whitelistEntities) {
        return gqlMvpds -> {
            // Whitelisted providers without a GraphQL entry are dropped, and GraphQL providers not
            // on the whitelist never appear.
            final Set<String> keys = gqlMvpds.keySet();

            return Observable.fromIterable(whitelistEntities)
                    .filter(entity -> keys.contains(entity.getId()))
                    .map(entity -> {
                        final MVPD gqlMvpd = gqlMvpds.get(entity.getId());

                        return new MvpdEntityBuilder(entity)
                                .withLogoUrl(gqlMvpd.getLogos().getPhone())
                                .withTier(gqlMvpd.getTier().intValue())
                                .withSpUrl(gqlMvpd.getProviderUrl())
                                .withStoreUrl(gqlMvpd.getStoreURL().getPlayStoreUrl())
                                .withHash(getMvpdHash(gqlMvpd))
                                .withConcurrencyTracking(gqlMvpd.getConcurrencyMonitoringEnabled())
                                .build();

                    });
        };
    }

    private Observable<List<MvpdEntity>> parse(List<MVPD> gqlMvpds, List<MvpdEntity> whitelistEntities) {
        // The map is keyed by GraphQL id, so a repeated id keeps only the last MVPD seen.
        return Observable.fromIterable(gqlMvpds)
                .toMap(MVPD::getId)
                .toObservable()
                .compose(filter(whitelistEntities))
                .sorted(this::compareMvpdsNames)
                .compose(buildList());
    }

    public ObservableTransformer<List<MvpdEntity>, List<MvpdEntity>> filterByWhitelist(List<MVPD> gqlMvpds) {
        // Each whitelist list yields one combined list, because the parse chain ends in toList.
        return upstream -> upstream.flatMap(whitelistEntities -> parse(gqlMvpds, whitelistEntities));
    }

}
