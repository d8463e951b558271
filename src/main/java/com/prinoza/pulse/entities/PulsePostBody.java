/*
 * Request body entry for posting progress; Gson writes the public field names video_id, position
 * and runtime as the JSON keys.
 */
package com.prinoza.pulse.entities;

public class PulsePostBody {
    public String video_id;
    public int position;
    public int runtime;

    public PulsePostBody(String videoId, int progressInSeconds, int durationInSeconds) {
        this.video_id = videoId;
        this.position = progressInSeconds;
        this.runtime = durationInSeconds;
    }
}
