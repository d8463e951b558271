/*
 * Turns the feeds service's recommended lists into one flat list of grid tiles. Each recommended
 * list becomes a header tile followed by one tile per program, chosen by program type. Along the
 * way it records list titles in a metadata repository and marks each program object with a flag
 * and the location. A list with the sign-in-free display title is skipped for users logged in to
 * an MVPD. The result is emitted as a single list, or as an error when no tiles result.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramType;
import com.prinoza.dralavel.data.feedsapi.entities.models.recommended.RecommendedElementWrapper;
import com.prinoza.dralavel.data.feedsapi.entities.models.recommended.RecommendedList;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.MovieTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.ShowTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.SpecialTransformer;
import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus;
import com.prinoza.mobile.domain.boundaries.newsletter.IFetchRecommendedExecutor;
import com.prinoza.mobile.domain.boundaries.repository.LocalListMetaDataRepository;
import com.prinoza.mobile.domain.entities.config.LocationEntity;
import com.prinoza.mobile.domain.entities.showgrid.GridTile;
import com.prinoza.mobile.domain.entities.showgrid.HeaderTile;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class FetchRecommendedExecutor implements IFetchRecommendedExecutor {
    private final FeedsServiceApi feedsServiceApi;
    private final ShowTransformer showTransformer;
    private final MovieTransformer movieTransformer;
    private final SpecialTransformer specialTransformer;
    private final String recommendedId;
    private final IAuthStatus authStatus;
    private final LocationEntity location;
    private final LocalListMetaDataRepository listSourceLocationsRepository;

    public FetchRecommendedExecutor(
        FeedsServiceApi feedsServiceApi,
        ShowTransformer showTransformer,
        MovieTransformer movieTransformer,
        SpecialTransformer specialTransformer,
        String recommendedId,
        IAuthStatus authStatus,
        LocationEntity location,
        LocalListMetaDataRepository listSourceLocationsRepository
    ) {
        this.feedsServiceApi = feedsServiceApi;
        this.showTransformer = showTransformer;
        this.movieTransformer = movieTransformer;
        this.specialTransformer = specialTransformer;
        this.recommendedId = recommendedId;
        this.authStatus = authStatus;
        this.location = location;
        this.listSourceLocationsRepository = listSourceLocationsRepository;
    }

    @Override
    public Observable<List<GridTile>> fetchAllRecommended() {
        // A response with null results is dropped. With no other responses, toList yields an empty
        // list, and switchIfEmpty turns that into the error below.
        return feedsServiceApi.getRecommended(this.recommendedId)
            .filter(it -> it.getResults() != null)
            .flatMap(it ->
                Observable.just(it.getResults())
            ).map(it -> {
                ArrayList<GridTile> allItems = new ArrayList<>();

                // Tiles keep the service's list order, e.g. lists with 3 and 2 programs give
                // header, 3 tiles, header, 2 tiles: 7 in all.
                for (RecommendedList items : it) {

                    allItems.addAll(mapRecommendedList(items));

                }

                return allItems;
            })
            .flatMap(it ->
                Observable.fromIterable(it)
            ).toList()
            .toObservable()
            .filter(it -> !it.isEmpty())
            .switchIfEmpty(Observable.error(new Error("Result list is empty")));
    }



    private ArrayList<GridTile> mapRecommendedList(RecommendedList recommendedList) {
        // The skip happens before the repository put, so a skipped list's title is not recorded
        // and it contributes no header.
        if (authStatus.isLoggedInToMVPD() && "Watch Without Signing In".equals(recommendedList.getDisplayTitle())) {
            return new ArrayList<>();
        }

        ArrayList<GridTile> tiles = new ArrayList<>(recommendedList.getList().size());

        tiles.add(new HeaderTile(recommendedList.getId(), recommendedList.getDisplayTitle()));

        // Records getTitle(), not the display title used for the header; it runs once per
        // non-skipped list, even one with no programs.
        listSourceLocationsRepository.put(recommendedList.getTitle());

        for (RecommendedElementWrapper element : recommendedList.getList()) {
            ProgramObject programObject = element.getProgram();
            // Both values are set before the program is transformed.
            programObject.setFW(true);
            programObject.setLocationEntity(location);

            GridTile gridTile = transformToEntity(element.getProgram());
            // Program tiles carry the list's title, while the header tile shows its display title.
            gridTile.setHeaderTitle(recommendedList.getTitle());
            tiles.add(gridTile);
        }

        return tiles;
    }

    /**
     * Chooses the transformer by matching the program type string against ProgramType values. Any
     * other type throws IllegalArgumentException, which inside the map ends the Observable with an
     * error.
     */
    private GridTile transformToEntity(ProgramObject programObject) {
        String programType = programObject.getProgramType();
        if (ProgramType.SHOW.getProgramType().equals(programType)) {
            return showTransformer.transform(programObject);
        } else if (ProgramType.MOVIE.getProgramType().equals(programType)) {
            return movieTransformer.transform(programObject);
        } else if (ProgramType.SPECIAL.getProgramType().equals(programType)) {
            return specialTransformer.transform(programObject);
        } else {
            throw new IllegalArgumentException("unsupported entity type");
        }
    }
}
