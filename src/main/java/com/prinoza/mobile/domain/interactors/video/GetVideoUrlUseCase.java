/*
 * Resolves a playable playlist URL for a video. buildUseCase chains the steps: getToken fetches an
 * auth token only for videos behind a wall, encodeToken URL-encodes it, and getCdnUrl signs each
 * CDN variant from cdnService and extracts its playlist. The first VideoUrl produced wins. The
 * literal string "null" stands for no token throughout, so the auth parameter is then left out of
 * both the signed text and the final URL.
 */
package com.prinoza.mobile.domain.interactors.video;

import com.prinoza.mobile.domain.boundaries.cdn.ICdnService;
import com.prinoza.mobile.domain.boundaries.video.IPlaylistUrlExtractor;
import com.prinoza.mobile.domain.boundaries.video.IVideoSignatureGenerator;
import com.prinoza.mobile.domain.boundaries.video.VideoExtractException;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoUrl;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;
import com.prinoza.mobile.domain.interactors.auth.AuthorizeUseCase;
import com.prinoza.mobile.domain.interactors.auth.events.SetToken;

import java.net.URLEncoder;

import io.reactivex.Observable;

public class GetVideoUrlUseCase extends UseCase<VideoEntity, VideoUrl> {

    private static final String UNDEFINED_TOKEN = "null";
    private final AuthorizeUseCase authorizeUseCase;
    private final IVideoSignatureGenerator signatureGenerator;
    private final IPlaylistUrlExtractor playlistUrlExtractor;
    private final ICdnService cdnService;

    public GetVideoUrlUseCase(final ThreadExecutor threadExecutor, final PostExecutionThread postExecutionThread,
                              final AuthorizeUseCase authorizeUseCase,
                              final IVideoSignatureGenerator signatureGenerator,
                              final IPlaylistUrlExtractor playlistUrlExtractor,
                              final ICdnService cdnService) {
        super(threadExecutor, postExecutionThread);
        this.authorizeUseCase = authorizeUseCase;
        this.signatureGenerator = signatureGenerator;
        this.playlistUrlExtractor = playlistUrlExtractor;
        this.cdnService = cdnService;
    }

    /**
     * Encoding is deferred to subscription; the sentinel passes through unencoded because
     * getSignedUrl compares against it.
     */
    final Observable<String> encodeToken(final String token) {
        return Observable.fromCallable(() -> !token.equals(UNDEFINED_TOKEN) ?
                URLEncoder.encode(token, "utf-8")
                : UNDEFINED_TOKEN

        );
    }

    /**
     * concatMap tries the CDN URLs one at a time in emitted order. A VideoExtractException fails
     * the whole stream, while any other failure becomes an empty result so the next CDN is tried;
     * take(1) in buildUseCase cancels the remaining CDNs after the first success.
     */
    private Observable<VideoUrl> getCdnUrl(VideoEntity videoEntity, String token) {
        return cdnService.applyToUrl(videoEntity)
                .concatMap(cdnUrl -> playlistUrlExtractor.extractFrom(getSignedUrl(cdnUrl.getVideoUrl(), token))
                        .map(
                                urlPlaylist -> new VideoUrl(urlPlaylist, cdnUrl.getCdnProvider())
                        )
                        .toObservable() 	// force to convert single to observable to allow merge with other streams
                        .onErrorResumeNext(throwable ->
                                throwable instanceof VideoExtractException ?
                                        Observable.error(throwable)
                                        : Observable.empty()
                        ));
    }


    /**
     * Removes "mbr=true", appends the manifest and format parameters, and signs that text plus any
     * auth parameter. For token abc the signed text is base&manifest=m3u&format=redirect&auth=abc,
     * and the result is base&manifest=m3u&format=redirect&sig=S&auth=abc, with S from the
     * generator.
     */
    private String getSignedUrl(String url, String token) {
        String baseUrl = url.replace("mbr=true", "");

        final String authTokenParameter = !token.equals(UNDEFINED_TOKEN) ? "&auth=" + token : "";
        final String sigQueryParameter =
                "&sig=" + signatureGenerator.generate(baseUrl + "&manifest=m3u&format=redirect" +
                                authTokenParameter,
                        true);
        return baseUrl + "&manifest=m3u&format=redirect" + sigQueryParameter + authTokenParameter;
    }

    private Observable<String> getToken(VideoEntity videoEntity) {
        if (!videoEntity.isBehindWall()) {
            return Observable.just(UNDEFINED_TOKEN);
        }

        // Each event the authorize use case emits must be a SetToken; any other type fails the
        // stream with a ClassCastException.
        return authorizeUseCase.execute(videoEntity).map(authEvent -> ((SetToken) authEvent).getToken());
    }

    @Override
    protected Observable<VideoUrl> buildUseCase(VideoEntity input) {
        return getToken(input)
                .flatMap(this::encodeToken)
                .flatMap(encodedToken -> getCdnUrl(input, encodedToken))
                .take(1)
                .switchIfEmpty(Observable.error(new Throwable("Sorry, it looks like something went wrong. Check back later and try again.")));
    }
}
