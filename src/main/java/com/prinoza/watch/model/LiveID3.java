/*
 * Plain holder of twelve public string fields with no methods; even duration, numbers and
 * timestamps stay as text.
 */
package com.prinoza.watch.model;

class LiveID3 {
	
    public String program_id;
    public String program_type;
    public String episode_title;
    public String episode_description;
    public String rating;
    public String duration;
    public String episode_number;
    public String season_number;
    public String original_air_date;
    public String video_feed;
    public String timestamp;
    public String airing_type;
	

}
