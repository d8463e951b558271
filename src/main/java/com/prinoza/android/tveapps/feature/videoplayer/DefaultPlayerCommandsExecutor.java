/*
 * Runs a batch of player commands and turns some of them into result messages. execute() picks a
 * private helper for each command by its type and passes the helpers' streams to n.concat in the
 * order of cmd, then applies observeOn with the injected scheduler. Most helpers call a single
 * collaborator inside n.create and then complete without calling onNext. saveProgress maps the
 * save result to n.empty(). loadVideo and reloadStream fetch a video and emit e0.n0_2 built from
 * the fetched pair.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import android.app.Activity;

import androidx.core.util.Pair;

import com.prinoza.android.tveapps.app.chromecast.a0;
import com.prinoza.android.tveapps.app.t0.g;
import com.prinoza.mobile.domain.entities.video.ContentType;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoType;
import com.prinoza.mobile.domain.interactors.video.SaveVideoUseCase;

import f0.b.e0.o;
import f0.b.j;
import f0.b.n;
import f0.b.p;
import f0.b.q;
import f0.b.v_2;

import j0.o.d.h;

import java.util.ArrayList;
import java.util.List;

import k.b.a.a.e.f.e;

import v.a.a.b.c0;
import v.a.a.b.d0;
import v.a.a.b.e0;
import v.a.a.b.f;
import v.a.a.b.j0_2;
import v.a.a.b.k0;
import v.a.a.b.k_2;
import v.a.a.b.m0;
import v.a.a.b.o0_2;
import v.a.a.b.p0;
import v.a.a.b.u;

/**
 * Each constructor argument is passed to h.c together with its parameter name before it is stored.
 */
public final class DefaultPlayerCommandsExecutor implements d0 {

    private final p0 videoPlayer;
    private final SsoChecker ssoChecker;
    private final a0 castManager;
    private final SaveVideoUseCase saveVideoUseCase;
    private final FetchVideoForPlaybackUseCase fetchVideoForPlaybackUseCase;
    private final e rateAppHandler;
    private final g navigator;
    private final Activity activity;
    /**
     * Used only by loadVideo, where d(video) supplies the value placed in the third slot of
     * e0.n0_2.
     */
    private final k_2 continuousPlaying;
    /**
     * Used twice: the seek stream gets subscribeOn and observeOn with it, and the concatenated
     * result gets observeOn with it.
     */
    private final v_2 scheduler;

    public DefaultPlayerCommandsExecutor(
            p0 videoPlayer,
            SsoChecker ssoChecker,
            a0 castManager,
            SaveVideoUseCase saveVideoUseCase,
            FetchVideoForPlaybackUseCase fetchVideoForPlaybackUseCase,
            e rateAppHandler,
            g navigator,
            Activity activity,
            k_2 continuousPlaying,
            v_2 scheduler
    ) {
        h.c(videoPlayer, "videoPlayer");
        h.c(ssoChecker, "ssoChecker");
        h.c(castManager, "castManager");
        h.c(saveVideoUseCase, "saveVideoUseCase");
        h.c(fetchVideoForPlaybackUseCase, "fetchVideoForPlaybackUseCase");
        h.c(rateAppHandler, "rateAppHandler");
        h.c(navigator, "navigator");
        h.c(activity, "activity");
        h.c(continuousPlaying, "continuousPlaying");
        h.c(scheduler, "scheduler");
        this.videoPlayer = videoPlayer;
        this.ssoChecker = ssoChecker;
        this.castManager = castManager;
        this.saveVideoUseCase = saveVideoUseCase;
        this.fetchVideoForPlaybackUseCase = fetchVideoForPlaybackUseCase;
        this.rateAppHandler = rateAppHandler;
        this.navigator = navigator;
        this.activity = activity;
        this.continuousPlaying = continuousPlaying;
        this.scheduler = scheduler;
    }

    @Override
    public n<e0> execute(List<? extends c0> cmd) {
        h.c(cmd, "cmd");
        n observable;
        // The first ArrayList argument is only a capacity hint; the loop adds exactly one entry
        // per command, so commands lines up with cmd.
        List<n> commands = new ArrayList<>(j0.k.k_2.h(cmd, 10));

        for (c0 command : cmd) {
            n commandObservable;
            // Most commands are matched by type, but v.a.a.b.a0.a and v.a.a.b.p.a are compared
            // through h.a. The checks run in this order and the first match wins.
            if (h.a(command, v.a.a.b.a0.a)) {
                commandObservable = this.openAdDetails();
            } else if (command instanceof v.a.a.b.g) {
                commandObservable = this.checkSso(((v.a.a.b.g) command).a());
            } else if (command instanceof f) {
                f castVideoCommand = (f) command;
                commandObservable = this.castVideo(castVideoCommand.c(), castVideoCommand.b(), castVideoCommand.a());
            } else if (command instanceof o0_2) {
                commandObservable = this.stopCasting();
            } else if (command instanceof k0) {
                commandObservable = this.saveProgress(((k0) command).a());
            } else if (command instanceof v.a.a.b.v_2) {
                commandObservable = this.loadVideo(((v.a.a.b.v_2) command).a());
            } else if (command instanceof m0) {
                m0 seekCommand = (m0) command;
                // Only seek also gets subscribeOn and observeOn with the scheduler before the
                // streams are concatenated.
                commandObservable = this.seek(seekCommand.a(), seekCommand.b()).subscribeOn(this.scheduler).observeOn(this.scheduler);
            } else if (command instanceof u) {
                commandObservable = this.incrementWatchedVideosCount(((u) command).a());
            } else if (command instanceof j0_2) {
                commandObservable = this.reloadStream();
            } else if (h.a(command, v.a.a.b.p.a)) {
                commandObservable = this.exit();
            } else {
                // A command that matches no branch maps to n.empty() and is otherwise ignored.
                commandObservable = n.empty();
            }

            commands.add(commandObservable);
        }

        // commands keeps the order of cmd, so concat receives the helpers in the same order the
        // commands arrived.
        observable = n.concat((Iterable) commands).observeOn(this.scheduler);
        h.b(observable, "Observable.concat(cmd.ma\u2026  }).observeOn(scheduler)");
        return observable;
    }

    /**
     * ssoChecker.check runs inside the subscribe callback, not when checkSso is called, and the
     * emitter is then completed with no onNext call.
     */
    private final n<e0> checkSso(final VideoEntity videoEntity) {
        n observable = n.create((q)(new q() {
            public final void subscribe(p it) {
                h.c(it, "it");
                ssoChecker.check(videoEntity);
                it.onComplete();
            }
        }));
        h.b(observable, "Observable.create {\n    …    it.onComplete()\n    }");
        return observable;
    }

    /**
     * Passes the video, the playlist name and the CC flag to castManager.m in that order, then
     * completes without a value.
     */
    private final n<e0> castVideo(final VideoEntity video, final String playlistName, final boolean ccEnabled) {
        n observable = n.create((q)(new q() {
            public final void subscribe(p it) {
                h.c(it, "it");
                castManager.m(video, playlistName, ccEnabled);
                it.onComplete();
            }
        }));
        h.b(observable, "Observable.create {\n    …nComplete()\n            }");
        return observable;
    }

    /**
     * Calls castManager.Q() inside the subscribe callback, then completes; nothing is emitted.
     */
    private final n<e0> stopCasting() {
        n observable = n.create((q)(new q() {
            public final void subscribe(p it) {
                h.c(it, "it");
                castManager.Q();
                it.onComplete();
            }
        }));
        h.b(observable, "Observable.create {\n    …nComplete()\n            }");
        return observable;
    }

    /**
     * Each value saveVideoUseCase.execute emits is mapped to n.empty(), so this command yields no
     * player message. There is no onErrorReturn here, unlike in loadVideo.
     */
    private final n<e0> saveProgress(VideoEntity videoEntity) {
        n observable = this.saveVideoUseCase.execute(videoEntity).flatMap((o)(new o<VideoEntity, n<e0>>() {
            @Override
            public final n<e0> apply(VideoEntity it) {
                h.c(it, "it");
                return n.empty();
            }
        }));
        h.b(observable, "saveVideoUseCase.execute…able.empty<PlayerMsg>() }");
        return observable;
    }

    /**
     * Fetches a pair by video id. The casts below treat pair.first as the VideoEntity and
     * pair.second as the playlist-name String.
     */
    private final n<e0> loadVideo(String videoId) {
        n observable = this.fetchVideoForPlaybackUseCase.getVideo(videoId).flatMapMaybe((o)(new o<Pair, j>() {
            @Override
            public final j apply(final Pair pair) {
                h.c(pair, "pair");
                Object first = pair.first;
                // A null first leads to h.g() followed by throw null, which raises
                // NullPointerException, so the cast never receives null. The same guard is
                // repeated at every read of pair.first and pair.second.
                if (first == null) {
                    h.g();
                    throw null;
                }
                h.b(first, "pair.first!!");
                // nextVideo maps each value from continuousPlaying.d(first).k() to e0.n0_2(first,
                // second, value).
                j nextVideo = continuousPlaying.d((VideoEntity) first).k().j((o)(new o<VideoEntity, e0>() {
                    @Override
                    public final e0 apply(VideoEntity it) {
                        h.c(it, "it");
                        Object first = pair.first;
                        if (first == null) {
                            h.g();
                            throw null;
                        }
                        h.b(first, "pair.first!!");
                        Object second = pair.second;
                        if (second == null) {
                            h.g();
                            throw null;
                        }
                        h.b(second, "pair.second!!");
                        return new e0.n0_2((VideoEntity) first, (String) second, it);
                    }
                }));
                Object video = pair.first;
                if (video == null) {
                    h.g();
                    throw null;
                }
                h.b(video, "pair.first!!");
                Object second = pair.second;
                if (second == null) {
                    h.g();
                    throw null;
                }
                h.b(second, "pair.second!!");
                // nextVideo.d also receives e0.n0_2(first, second, null), the same message with
                // null as the third argument.
                return nextVideo.d(new e0.n0_2((VideoEntity) video, (String) second, null));
            }
        })).onErrorReturn((o)(new o<Throwable, e0>() {
            @Override
            public final e0 apply(Throwable it) {
                h.c(it, "it");
                return new e0.q(it.getMessage());
            }
        }));
        h.b(observable, "fetchVideoForPlaybackUse…FetchFailed(it.message) }");
        return observable;
    }

    /**
     * Only VideoType.EPISODE calls rateAppHandler.i(); any other type, null included, just
     * completes.
     */
    private final n<e0> incrementWatchedVideosCount(final VideoType videoType) {
        n observable = n.create((q)(new q() {
            public final void subscribe(p it) {
                h.c(it, "it");
                if (videoType == VideoType.EPISODE) {
                    rateAppHandler.i();
                }

                it.onComplete();
            }
        }));
        h.b(observable, "Observable.create {\n    …    it.onComplete()\n    }");
        return observable;
    }

    /**
     * Passes from and to to videoPlayer.j unchanged; no range or ordering check is made here.
     */
    private final n<e0> seek(final long from, final long to) {
        n observable = n.create((q)(new q() {
            public final void subscribe(p it) {
                h.c(it, "it");
                videoPlayer.j(from, to);
                it.onComplete();
            }
        }));
        h.b(observable, "Observable.create {\n    …    it.onComplete()\n    }");
        return observable;
    }

    private final n<e0> reloadStream() {
        // Fetches by ContentType.LIVE.getType() instead of a video id and emits a single e0.n0_2
        // with null as the third argument. Unlike loadVideo, it does not use continuousPlaying and
        // has no onErrorReturn.
        n observable = this.fetchVideoForPlaybackUseCase.getVideo(ContentType.LIVE.getType()).flatMap((o)(new o<Pair, n<e0>>() {
            @Override
            public final n<e0> apply(Pair pair) {
                h.c(pair, "pair");
                Object first = pair.first;
                if (first == null) {
                    h.g();
                    throw null;
                }
                h.b(first, "pair.first!!");
                Object second = pair.second;
                if (second == null) {
                    h.g();
                    throw null;
                }
                h.b(second, "pair.second!!");
                return n.just((e0)(new e0.n0_2((VideoEntity) first, (String) second, null)));
            }
        }));
        h.b(observable, "fetchVideoForPlaybackUse…, pair.second!!, null)) }");
        return observable;
    }

    /**
     * navigator.i() is called before activity.finish(), and the stream then completes with no
     * value.
     */
    private final n<e0> exit() {
        n observable = n.create((q)(new q() {
            public final void subscribe(p it) {
                h.c(it, "it");
                navigator.i();
                activity.finish();
                it.onComplete();
            }
        }));
        h.b(observable, "Observable.create {\n    …    it.onComplete()\n    }");
        return observable;
    }

    /**
     * Runs for the v.a.a.b.a0.a command: it calls videoPlayer.h() and completes.
     */
    private final n<e0> openAdDetails() {
        n observable = n.create((q)(new q() {
            public final void subscribe(p it) {
                h.c(it, "it");
                videoPlayer.h();
                it.onComplete();
            }
        }));
        h.b(observable, "Observable.create {\n    …    it.onComplete()\n    }");
        return observable;
    }
}
