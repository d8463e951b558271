/* Stand-in for the comScore SDK 6.x content metadata of a stream: the values it is built with. See com.comscore.Analytics. */
package com.comscore.streaming;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContentMetadata {
    private final Map<String, Object> values;

    private ContentMetadata(Map<String, Object> values) { this.values = values; }

    @Override
    public String toString() { return values.toString(); }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder uniqueId(String id) { values.put("uniqueId", id); return this; }
        public Builder programTitle(String title) { values.put("programTitle", title); return this; }
        public Builder episodeTitle(String title) { values.put("episodeTitle", title); return this; }
        public Builder length(long length) { values.put("length", length); return this; }

        public ContentMetadata build() { return new ContentMetadata(new LinkedHashMap<>(values)); }
    }
}
