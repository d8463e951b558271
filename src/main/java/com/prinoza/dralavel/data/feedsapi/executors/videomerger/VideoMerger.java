/*
 * Attaches videos, fetched by program id, to domain entities, with the entity-specific steps
 * supplied by a MergerExtension. The two public merges build one cached stream of videos for all
 * requested program ids. For each entity, fetchVideos then zips the entity, its first long-form or
 * preview video and the list of its clips and scene lifts, and hands them to the extension's call.
 * An entity with no main video yields nothing, because zip completes empty; fetch errors pass
 * through to the subscriber.
 */
package com.prinoza.dralavel.data.feedsapi.executors.videomerger;

import com.prinoza.mobile.domain.boundaries.video.IFetchVideoDetailsExecutor;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoType;

import io.reactivex.functions.Function3;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class VideoMerger<T> {

    private final IFetchVideoDetailsExecutor fetchVideoDetailsExecutor;
    private final MergerExtension<T> mergerExtension;

    public VideoMerger(IFetchVideoDetailsExecutor fetchVideoDetailsExecutor, MergerExtension<T> mergerExtension) {
        this.fetchVideoDetailsExecutor = fetchVideoDetailsExecutor;
        this.mergerExtension = mergerExtension;
    }

    /**
     * Zip combiner: passes the three zipped values to the extension, and whatever call returns
     * becomes the emitted entity.
     */
    private Function3<T, VideoEntity, List<VideoEntity>, T> addVideos() {
        return new Function3<T, VideoEntity, List<VideoEntity>, T>() {
            @Override
            public T apply(T baseEntity, VideoEntity video, List<VideoEntity> videoExtras) {
                return mergerExtension.call(baseEntity, video, videoExtras);
            }
        };
    }

    /**
     * The videos stream is subscribed twice for each entity, once for the main video and once for
     * the extras. Callers therefore pass a cached stream, so the lookup runs once and is shared by
     * every entity of a list.
     */
    private Function<T, Observable<T>> fetchVideos(final Observable<VideoEntity> videos) {
        return new Function<T, Observable<T>>() {
            @Override
            public Observable<T> apply(final T entity) {
                final String id = mergerExtension.getId(entity);

                // key is the programID
                return Observable.zip(Observable.just(entity),
                        videos.compose(getMainVideo(id)),
                        videos.compose(getVideoExtras(id)),
                        addVideos()
                ).onErrorResumeNext(
                        new Function<Throwable, Observable<T>>() {
                            // Only NoSuchElementException is turned into an empty result, which
                            // skips the entity; any other error, such as a failed fetch, is passed
                            // on.
                            @Override
                            public Observable<T> apply(Throwable throwable) {
                                return (
                                        throwable instanceof NoSuchElementException
                                                ? Observable.empty()
                                                : Observable.<T>error(throwable)
                                );
                            }
                        });
            }
        };
    }

    /**
     * Picks the first long-form or preview video of the given program.
     *
     * @return a @link Observable<VideoEntity>
     */
    private ObservableTransformer<VideoEntity, VideoEntity> getMainVideo(final String id) {
        return new ObservableTransformer<VideoEntity, VideoEntity>() {
            @Override
            public Observable<VideoEntity> apply(Observable<VideoEntity> videoObservable) {
                return videoObservable
                        .filter(new Predicate<VideoEntity>() {
                            @Override
                            public boolean test(VideoEntity videoEntity) {
                                // Videos for every requested program arrive on the shared stream,
                                // so each entity keeps only those matching its own program id; a
                                // video with a null program id would throw here.
                                return videoEntity.getProgramId().equals(id);
                            }
                        })
                        .filter(new Predicate<VideoEntity>() {
                            @Override
                            public boolean test(VideoEntity videoEntity) {
                                VideoType videoType = videoEntity.getType();
                                // The extension's long-form type and PREVIEW both qualify, and
                                // firstElement keeps the first match in stream order; for example,
                                // a PREVIEW arriving before the MOVIE is the one chosen. If
                                // nothing matches, the stream is empty.
                                return videoType.equals(mergerExtension.longFormType())
                                        || videoType.equals(VideoType.PREVIEW);
                            }
                        })
                        .firstElement()
                        .toObservable();
            }
        };
    }

    private ObservableTransformer<VideoEntity, List<VideoEntity>> getVideoExtras(final String id) {
        return new ObservableTransformer<VideoEntity, List<VideoEntity>>() {
            @Override
            public Observable<List<VideoEntity>> apply(Observable<VideoEntity> videoObservable) {
                return videoObservable
                        .filter(new Predicate<VideoEntity>() {
                            @Override
                            public boolean test(VideoEntity videoEntity) {
                                // Keeps only this program's videos, in the same way as for the
                                // main video.
                                return videoEntity.getProgramId().equals(id);
                            }
                        })
                        .filter(new Predicate<VideoEntity>() {
                            @Override
                            public boolean test(VideoEntity videoEntity) {
                                VideoType videoType = videoEntity.getType();

                                // Collects every CLIP or SCENE_LIFT video of this program into one
                                // list, emitted after the shared stream completes. The list is
                                // empty when there are none, so the extras never leave the zip
                                // without a value.
                                return videoType.equals(VideoType.CLIP)
                                        || videoType.equals(VideoType.SCENE_LIFT);
                            }
                        })
                        .toList()
                        .toObservable();
            }
        };
    }

    /**
     * Retrieves a list of videos related to a list of programIds
     */
    private Observable<VideoEntity> getVideosByProgramId(String ids) {
        // ids may be a single program id or several joined with "|"; the single returned list is
        // flattened back into separate videos.
        return fetchVideoDetailsExecutor.getVideosForPID(ids)
                .flatMap(new Function<List<VideoEntity>, Observable<VideoEntity>>() {
                    @Override
                    public Observable<VideoEntity> apply(List<VideoEntity> videoEntities) {
                        return Observable.fromIterable(videoEntities);
                    }
                });
    }

    /**
     * Joins the mapped elements with the separator.
     * @return Joined value
     */
    private String joinTo(CharSequence separator, Iterable<T> elements, Function<T, String> toString) {
        // For ids a, b, c and separator "|", the result is "a|b|c": the separator is written
        // before every element after the first.
        StringBuilder builder = new StringBuilder();
        try {
            Iterator<T> iterator = elements.iterator();
            int count = 0;
            while (iterator.hasNext()) {
                T element = iterator.next();
                if (++count > 1) builder.append(separator);
                builder.append(toString.apply(element));
            }
        } catch(Exception e) {
            // on failure, return what was joined so far
        }
        return builder.toString();
    }

    private Observable<VideoEntity> videosObservableFor(final T input) {
        return getVideosByProgramId(mergerExtension.getId(input));
    }

    /**
     * All entities' ids go into one request, so a whole list needs a single lookup; an empty list
     * gives an empty string, which getVideosForPID turns into an error stream.
     */
    private Observable<VideoEntity> videosObservableFor(final List<T> input) {
        return getVideosByProgramId(joinTo("|", input, new Function<T, String>() {
            @Override
            public String apply(T input) {
                return mergerExtension.getId(input);
            }
        }));
    }

    /**
     * Attaches the main video and the extras to the given entity.
     *
     * @return a @link Observable<T>, the merged entity
     */
    public Function<T, Observable<T>> mergeVideos() {
        return new Function<T, Observable<T>>() {
            @Override
            public Observable<T> apply(final T input) {
                // cache it, to reuse it in the flatMap
                Observable<VideoEntity> videos = videosObservableFor(input).cache();

                // Wrapping the single input lets the same fetchVideos function serve both public
                // merges; the result is empty when the entity has no main video.
                return Observable.just(input)
                        .flatMap(fetchVideos(videos));
            }
        };
    }

    /**
     * Attaches the main video and the extras to each entity of the list, returning list
     *
     * @return a @link Observable<List<T>>, the merged entities
     */
    public Function<List<T>, Observable<List<T>>> mergeVideosToList() {
        return new Function<List<T>, Observable<List<T>>>() {
            @Override
            public Observable<List<T>> apply(final List<T> input) {
                // cache it, to reuse it in the flatMap
                Observable<VideoEntity> videos = videosObservableFor(input).cache();

                // Each entity runs the zip against the same cached videos. toList gathers only the
                // entities that merged, so those with no main video are absent. An empty input
                // never subscribes to videos, so no request is made and an empty list is emitted.
                return Observable.fromIterable(input)
                        .flatMap(fetchVideos(videos))
                        .toList().toObservable();
            }
        };
    }
}
