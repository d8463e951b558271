/*
 * Defines the closed set of destinations that a resolved deeplink can navigate to, so a when over
 * NavAction can be exhaustive. The objects carry no data. The other actions carry ids, and some
 * have an optional scroll target, resume time or expand flag that defaults to null or false.
 */
package com.prinoza.android.tveapps.deeplink

sealed class NavAction() {

    object ActionToMovies : NavAction()
    object ActionToShow : NavAction()
    object ActionToHome : NavAction()
    data class ActionToShowDetail(val showId: String, val scrollToVideoId: String? = null, val expand: Boolean = false) : NavAction()
    data class ActionToMovieDetail(val movieId: String, val scrollToVideoId: String? = null) : NavAction()
    data class ActionToSpecialDetail(val specialId: String, val scrollToVideoId: String? = null) : NavAction()
    /**
     * Unlike the data-class actions, these are plain classes, so two instances with the same ids
     * are not equal.
     */
    class ActionToPlaylist(val listId: String) : NavAction()
    class ActionToSeriesDetail(val seriesId: String) : NavAction()
    class ActionToEpisodeDetail(val episodeId: String) : NavAction()
    class ActionToTopicDetail(val topicId: String, val topicTitle: String) : NavAction()
    class ActionToPlayer(val videoId: String, val resumeTime: String? = null) : NavAction()
    class ActionAuthAndPlay(val videoId: String, val resumeTime: String? = null) : NavAction()
    class ActionToAuth(val link: String) : NavAction()
    data class ActionToHub(val screenId: String) : NavAction()

}
