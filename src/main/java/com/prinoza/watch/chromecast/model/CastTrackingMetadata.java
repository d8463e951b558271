/*
 * Collects tracking identifiers through its setters into a private TrackingData object and
 * serializes that object to JSON with Gson. Gson's default settings leave null fields out, so only
 * values that were set, plus the non-null defaults, appear in the string.
 */
package com.prinoza.watch.chromecast.model;

import com.google.gson.Gson;

public class CastTrackingMetadata {
    private String originPlatform = "Android";



    private Gson         gson;
    private TrackingData trackingData;

    public CastTrackingMetadata(String googleAdId) {
        gson = new Gson();
        trackingData = new TrackingData();
    }

    public void setMVPD(String mvpdname) {
        trackingData.setMVPD(mvpdname);
    }

    public void setSessionId(String sessionID) {
        trackingData.setSessionId(sessionID);
    }

    public void setId(String advertiserID) {
        trackingData.setId(advertiserID);
    }


    public void setAdobeAId(String adobeTrackingIdentifier) {
        trackingData.setAdobeAid(adobeTrackingIdentifier);
    }


    /**
     * Can be called any number of times; each call reflects the setters applied so far.
     */
    public String toJsonString() {
        return gson.toJson(trackingData);
    }



    private class TrackingData {
        public String origin_adid;
        public String origin_session_id;
        public String origin_mvpd = "none";
        public String origin_kruxid;
        public String origin_aid;
        public String origin_platform = "Android";
        public String origin_device_id;


        public void setAdobeAid(String id) {
            this.origin_aid = id;
        }

        public void setMVPD(String mvpd) {
            // Null or empty names are ignored, so the JSON keeps "none".
            if (mvpd != null && !mvpd.isEmpty()) {
                this.origin_mvpd = mvpd;
            }
        }


        public void setSessionId(String sessionId) {
            this.origin_session_id = sessionId;
        }


        /**
         * One identifier fills three fields, so they match after this call.
         */
        public void setId(String id) {
            this.origin_kruxid = id;
            this.origin_adid = id;
            this.origin_device_id = id;
        }

    }
}
