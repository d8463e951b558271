/* Stand-in for the Adobe media heartbeat SDK (va.simple), which no registry serves; no heartbeats are sent. */
package com.adobe.primetime.va.simple;

import java.util.LinkedHashMap;

/** Describes media, a chapter, an ad break, an ad or QoS data, by name. */
public class MediaObject extends LinkedHashMap<String, Object> {
}
