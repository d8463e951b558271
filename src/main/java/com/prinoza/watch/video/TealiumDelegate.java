/*
 * Contract for adding video analytics values per event: load, start, play, playing, pause, seek,
 * ad complete, chapter complete, complete and error. Each method takes the video values map for
 * its event and returns a map. No implementation or required call order is shown.
 */
package com.prinoza.watch.video;

import java.util.Map;

public interface TealiumDelegate {

    Map<String, String> appendTealiumVideoAdCompleteValues(Map<String, String> videoValues);

    Map<String, String> appendTealiumVideoChapterCompleteValues(Map<String, String> videoValues);

    Map<String, String> appendTealiumVideoCompleteValues(Map<String, String> videoValues);

    Map<String, String> appendTealiumVideoErrorValues(Map<String, String> videoValues);

    Map<String, String> appendTealiumVideoLoadValues(Map<String, String> videoValues);

    Map<String, String> appendTealiumVideoPauseValues(Map<String, String> videoValues);

    Map<String, String> appendTealiumVideoPlayValues(Map<String, String> videoValues);

    Map<String, String> appendTealiumVideoPlayingValues(Map<String, String> videoValues);

    Map<String, String> appendTealiumVideoSeekValues(Map<String, String> videoValues);

    Map<String, String> appendTealiumVideoStartValues(Map<String, String> videoValues);

}
