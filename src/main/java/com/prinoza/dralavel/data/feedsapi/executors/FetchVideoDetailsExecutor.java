/*
 * Fetches video metadata from the feeds service, turns each result into a VideoEntity, and for
 * lookups by id serves the copy kept in the local disk repository. getVideo is the shared pipeline
 * used by every public method: it splits each response envelope into single videos, transforms
 * them, and drops any the transformer maps to null. getVideoDetailsForID validates the id, runs
 * update to refresh the stored copy only when the repository reports it as not valid, and then
 * reads the stored video. getVideoForSpecial and getVideosForPID query by program id and return
 * network results without storing them.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.Envelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.video.Video;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.VideoTransformer;
import com.prinoza.dralavel.data.feedsapi.utils.FeedsQueryHelper;
import com.prinoza.mobile.domain.boundaries.repository.ILocalVideoRepository;
import com.prinoza.mobile.domain.boundaries.video.IFetchVideoDetailsExecutor;
import com.prinoza.mobile.domain.entities.Optional;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class FetchVideoDetailsExecutor implements IFetchVideoDetailsExecutor {

    private FeedsServiceApi feedsServiceApi;
    private VideoTransformer videoTransformer;
    private final ILocalVideoRepository diskRepository;

    /**
     * Flattens one response envelope into its result videos, emitting each one separately.
     */
    private Function<Envelope<Video>, Observable<Video>> extractor = new Function<Envelope<Video>, Observable<Video>>() {
        @Override
        public Observable<Video> apply(Envelope<Video> videoEnvelope) {
            return Observable.fromIterable(videoEnvelope.getResults());
        }
    };

    private Function<Video, VideoEntity> transformer = new Function<Video, VideoEntity>() {
        @Override
        public VideoEntity apply(Video video) {
            return videoTransformer.transform(video);
        }
    };

    public FetchVideoDetailsExecutor(FeedsServiceApi feedsServiceApi,
                                     VideoTransformer videoTransformer,
                                     ILocalVideoRepository diskRepository) {
        this.feedsServiceApi = feedsServiceApi;
        this.videoTransformer = videoTransformer;
        this.diskRepository = diskRepository;
    }

    /**
     * Runs one feeds request with the given query map and field list. A null transform becomes an
     * empty source, so that video is dropped instead of being emitted as null, which RxJava 2 does
     * not allow.
     */
    private Observable<VideoEntity> getVideo(Map<String, String> queries, List<String> fields) {
        return feedsServiceApi.getVideos(queries, fields)
                .flatMap(extractor)
                .flatMap(new Function<Video, ObservableSource<VideoEntity>>() {
                    @Override
                    public ObservableSource<VideoEntity> apply(Video video) {
                        VideoEntity videoEntity = videoTransformer.transform(video);
                        return videoEntity == null ? Observable.<VideoEntity>empty() : Observable.just(videoEntity);
                    }
                })
                .filter(new Predicate<VideoEntity>() {
                    @Override
                    public boolean test(VideoEntity videoEntity) {
                        return videoEntity != null;
                    }
                });
    }

    /**
     * Returns a stream that carries only completion or error. It completes at once when the
     * repository says the stored copy of this id is valid; otherwise it fetches videos filtered by
     * id, saves each one, and then discards the items.
     */
    private Observable<VideoEntity> update(String id) {
        if (diskRepository.isValid(id)) {
            return Observable.empty();
        }

        FeedsQueryHelper feedsQueryHelper = new FeedsQueryHelper();
        feedsQueryHelper.addFilter("id", id);
        return getVideo(feedsQueryHelper.build(), feedsQueryHelper.getFieldsForVideos())
                .doOnNext(new Consumer<VideoEntity>() {
                    @Override
                    public void accept(VideoEntity videoEntity) {
                        diskRepository.saveOrUpdate(videoEntity);
                    }
                })
                .ignoreElements()
                .toObservable();
    }

    /**
     * A null or empty id becomes an IllegalArgumentException error signal rather than a thrown
     * exception, so the failure reaches the subscriber through the stream.
     */
    private Observable<String> validate(String id) {
        if (id == null || "".equals(id)) {
            return Observable.error(new IllegalArgumentException("bad parameter, was::" + id));
        } else {
            return Observable.just(id);
        }
    }

    /**
     * Refreshes the stored video if needed, then emits the stored video for the given id.
     *
     * @param id the video id
     * @return @link Observable<VideoEntity>
     */
    @Override
    public Observable<VideoEntity> getVideoDetailsForID(final String id) {
        // concat subscribes to the disk read only after update completes, so a freshly fetched
        // video is saved before it is read; if update fails, the stream ends with that error and
        // the disk is never read.
        return validate(id).flatMap(new Function<String, ObservableSource<VideoEntity>>() {
                    @Override
                    public ObservableSource<VideoEntity> apply(final String id) throws Exception {
                        return Observable.concat(
                                update(id),
                                Maybe.fromCallable(new Callable() {
                                    @Override
                                    public java.lang.Object call() throws Exception {
                                        // The read runs lazily, once per subscription; a missing
                                        // stored video gives a null value, which the filter below
                                        // removes, so the stream completes empty instead of
                                        // emitting null.
                                        return new Optional<>(diskRepository.getVideo(id));
                                    }
                                })
                                        .toObservable()
                                        .filter(new Predicate() {
                                            @Override
                                            public boolean test(java.lang.Object object) throws Exception {
                                                return ((Optional) object).getValue() != null;
                                            }
                                        })
                                        .map(new Function() {
                                            @Override
                                            public java.lang.Object apply(java.lang.Object object) {
                                                return ((Optional) object).getValue();
                                            }
                                        }));
                    }
                }
        );
    }

    @Override
    public Observable<VideoEntity> getVideoForSpecial(String programId) {
        // Checks the id here directly rather than through validate, with the same result of an
        // error stream for null or empty input. The query asks for videos of type Special within
        // that program.
        if (programId == null || "".equals(programId)) {
            return Observable.error(new IllegalArgumentException("bad program id, was:" + programId));
        }

        FeedsQueryHelper helper = new FeedsQueryHelper();
        helper
                .addFilter("programId", programId)
                .addFilter("videoType", "Special");


        // Unlike update, this path writes nothing to the disk repository.
        return getVideo(helper.build(), helper.getFieldsForVideos());
    }

    @Override
    public Observable<List<VideoEntity>> getVideosForPID(String id) {
        // The validated id goes into one query that requests 500 results per page. All transformed
        // videos are gathered into a single list, emitted once on completion, and empty when
        // nothing matches.
        return validate(id).flatMap(new Function<String, Observable<VideoEntity>>() {
            @Override
            public Observable<VideoEntity> apply(String programId) {
                FeedsQueryHelper helper = new FeedsQueryHelper();
                helper
                        .addQuery("perpage", "500")
                        .addFilter("programId", programId);
                return getVideo(helper.build(), helper.getFieldsForVideos());
            }
        }).toList().toObservable();
    }
}
