/*
 * Progress record read and written through Gson JSON; annotated fields map snake_case keys such as
 * _id and updated_at, and the others use their own field names.
 */
package com.prinoza.pulse.entities;

import com.google.gson.annotations.SerializedName;

public class PulseProgressObject {
    public long position;
    public long runtime;
    public boolean wasLoggedInWhenSaved;
    @SerializedName("_id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("video_id")
    public String videoId;
    @SerializedName("updated_at")
    public long updatedAt;
}
