/*
 * Produces a repeating stream of the next live program's video, each emitted around the time that
 * program starts. Each cycle fetches the schedule, picks the current program, queries the
 * station's programs in the hour after it ends, waits until the next one starts and then fetches
 * its video details. When a cycle completes, repeat resubscribes and the whole chain runs again
 * from the schedule fetch. getCurrentLiveStreamProgram, getNextLiveStreamProgram and getDelay hold
 * the time rules the chain applies.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import com.prinoza.dralavel.data.feedsapi.entities.Envelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.live_stream.LiveStreamProgram;
import com.prinoza.dralavel.data.feedsapi.entities.models.live_stream.LiveStreamSchedule;
import com.prinoza.dralavel.data.live_stream_api.LiveStreamApi;
import com.prinoza.mobile.domain.entities.config.LiveTvConfigEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.interactors.video.FetchLiveStreamVideoDetailsUseCase;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class LiveStreamScheduleService {

    private final LiveStreamApi liveStreamApi;

    final FetchLiveStreamVideoDetailsUseCase fetchLiveStreamVideoDetailsUseCase;

    private final LiveTvConfigEntity liveTvConfigEntity;


    public final Observable<VideoEntity> updateLiveStreamSchedule() {
        // Only the entry taken from results by CollectionsKt.last decides which program is current.
        Observable<VideoEntity> nextProgramVideo = liveStreamApi.getLiveStreamSchedule().map(new Function<Envelope<LiveStreamSchedule>, LiveStreamProgram>() {
            public final LiveStreamProgram apply(Envelope it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                List results = it.getResults();
                Intrinsics.checkExpressionValueIsNotNull(results, "it.results");
                // CollectionsKt.last throws on an empty results list, which ends the stream with
                // an error.
                Object lastSchedule = CollectionsKt.last(results);
                Intrinsics.checkExpressionValueIsNotNull(lastSchedule, "it.results.last()");
                return getCurrentLiveStreamProgram((LiveStreamSchedule) lastSchedule);
            }
        }).flatMap(new Function<LiveStreamProgram, Observable<? extends Envelope<LiveStreamProgram>>>() {
            public final Observable<? extends Envelope<LiveStreamProgram>> apply(LiveStreamProgram it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                Calendar endSchedule = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(endSchedule, "endSchedule");
                // getEndTime is read as epoch milliseconds, and the next query starts at that same
                // end time.
                endSchedule.setTime(new Date(it.getEndTime()));
                // The query window is one hour from the program's end: an end of 20:00 queries
                // 20:00 to 21:00.
                endSchedule.add(Calendar.HOUR, 1);
                return liveStreamApi.getLiveStreamScheduleByStationId(liveTvConfigEntity.getStationId(), it.getEndTime(), endSchedule.getTimeInMillis());
            }
        }).map(new Function<Envelope<LiveStreamProgram>, List<LiveStreamProgram>>() {
            public final List<LiveStreamProgram> apply(Envelope<LiveStreamProgram> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");


                return it.getResults();
            }
        }).switchMap(new Function<List<LiveStreamProgram>, Observable<? extends VideoEntity>>() {
            public final Observable<VideoEntity> apply(List<LiveStreamProgram> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Now is read once and shared by the program choice and the delay, so both use the
                // same instant.
                Calendar realTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone(SCHEDULE_TIME_ZONE));
                Intrinsics.checkExpressionValueIsNotNull(realTimeCalendar, "Calendar.getInstance(Tim…Zone(SCHEDULE_TIME_ZONE))");
                long realTime = realTimeCalendar.getTimeInMillis();
                final LiveStreamProgram nextProgram = getNextLiveStreamProgram(it, realTime);
                // switchMap drops a pending timer if a newer program list arrives, so only the
                // latest list's program is fetched.
                return Observable.timer(getDelay(nextProgram, realTime), TimeUnit.MILLISECONDS).flatMap(new Function<Long, Observable<? extends VideoEntity>>() {
                    public final Observable<VideoEntity> apply(Long it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return fetchLiveStreamVideoDetailsUseCase.execute(nextProgram.getProgramId());
                    }
                }).map(new Function<VideoEntity, VideoEntity>() {
                    public final VideoEntity apply(VideoEntity videoEntity) {
                        Intrinsics.checkParameterIsNotNull(videoEntity, "videoEntity");
                        // The fetched entity's start time is overwritten with the scheduled start
                        // of the program it was fetched for.
                        videoEntity.setStartTime(nextProgram.getStarTime());
                        return videoEntity;
                    }
                });
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(nextProgramVideo, "liveStreamApi.getLiveStr\u2026                .repeat()");
        // subscribeOn moves the subscription, and with it the schedule fetch, onto the io
        // scheduler. repeat resubscribes only on completion, so an error ends the stream for good.
        return nextProgramVideo.subscribeOn(Schedulers.io()).repeat();
    }

    public LiveStreamScheduleService(LiveStreamApi liveStreamApi, FetchLiveStreamVideoDetailsUseCase fetchLiveStreamVideoDetailsUseCase, LiveTvConfigEntity liveTvConfigEntity) {
        super();
        this.liveStreamApi = liveStreamApi;
        this.fetchLiveStreamVideoDetailsUseCase = fetchLiveStreamVideoDetailsUseCase;
        this.liveTvConfigEntity = liveTvConfigEntity;
    }

    private final LiveStreamProgram getCurrentLiveStreamProgram(LiveStreamSchedule liveStreamSchedule) {
        Calendar realTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone(SCHEDULE_TIME_ZONE));
        Intrinsics.checkExpressionValueIsNotNull(realTimeCalendar, "Calendar.getInstance(Tim…Zone(SCHEDULE_TIME_ZONE))");
        long realTime = realTimeCalendar.getTimeInMillis();
        LiveStreamProgram currentLiveStreamProgram = liveStreamSchedule.getLive();
        LiveStreamProgram nextLiveStreamProgram = liveStreamSchedule.getNext();
        // Switches to the next program once the live one's end time is reached. With the live
        // program ending at 20:00, both now at 20:00:05 and now at exactly 20:00 return the next
        // program.
        return realTime >= currentLiveStreamProgram.getEndTime() ? nextLiveStreamProgram : currentLiveStreamProgram;
    }


    /**
     * Milliseconds to wait until the program starts. Example: start 10:30:00 and now 10:29:15 give
     * 45000 ms. A start already 5 s past gives -5000, which falls back to DEFAULT_DELAY.
     */
    final long getDelay(LiveStreamProgram liveStreamProgram, long currentTime) {
        long delay = liveStreamProgram.getStarTime() - currentTime;
        return delay <= 0 ? DEFAULT_DELAY : delay;
    }


    /**
     * Picks the earliest program starting at or after currentTimestamp from a copy sorted by start
     * time. Example: starts 10:00, 10:30 and 11:00 with now 10:15 give the 10:30 program. With now
     * 11:05 none qualifies, so the last one, 11:00, is returned. An empty list yields a
     * placeholder built from the current timestamp, so the result is never null.
     */
    final LiveStreamProgram getNextLiveStreamProgram(List<LiveStreamProgram> listOfNextPrograms, long currentTimestamp) {
        List<LiveStreamProgram> sorted = CollectionsKt.sortedWith(listOfNextPrograms, new Comparator<LiveStreamProgram>() {
            public final int compare(LiveStreamProgram first, LiveStreamProgram second) {
                return ComparisonsKt.compareValues(first.getStarTime(), second.getStarTime());
            }
        });

        // First program that has not started yet
        LiveStreamProgram liveStreamProgram = null;
        for (LiveStreamProgram program : sorted) {
            if (currentTimestamp <= program.getStarTime()) {
                liveStreamProgram = program;
                break;
            }
        }

        if (liveStreamProgram == null) {
            liveStreamProgram = CollectionsKt.lastOrNull(sorted);
        }

        if (liveStreamProgram == null) {
            liveStreamProgram = new LiveStreamProgram("", "", currentTimestamp, currentTimestamp);
        }

        return liveStreamProgram;
    }

    /**
     * One minute, used when the chosen program's start is not in the future, so the chain still
     * waits before fetching again.
     */
    private static final long DEFAULT_DELAY = 1000 * 60;

    // Schedule times are provided with the EST Time Zone
    private static final String SCHEDULE_TIME_ZONE = "EST";
}
