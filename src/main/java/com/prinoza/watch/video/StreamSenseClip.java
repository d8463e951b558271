package com.prinoza.watch.video;

import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.Utils;

import java.util.HashMap;

public class StreamSenseClip {

    /**
     * Sent for any value that is not known, such as a missing date or the genre field.
     */
    private static final String
            DEFAULT_VALUE
            = "*null";

    //Content Labels
    private static final String
            KEY_C3
            = "C3";
    private static final String
            KEY_C4
            = "C4";
    private static final String
            KEY_C6
            = "C6";

    //StreamSense Metadata Parameters
    private static final String
            NS_ST_AD
            = "ns_st_ad";
    private static final String
            NS_ST_CN
            = "ns_st_cn";
    private static final String
            NS_ST_CI
            = "ns_st_ci";
    private static final String
            NS_ST_PN
            = "ns_st_pn";
    private static final String
            NS_ST_TP
            = "ns_st_tp";
    private static final String
            NS_ST_CL
            = "ns_st_cl";// length

    private static final String
            NS_ST_PU
            = "ns_st_pu";//publisher
    private static final String
            NS_ST_PR
            = "ns_st_pr";//program
    private static final String
            NS_ST_EP
            = "ns_st_ep";//episode title
    private static final String
            NS_ST_CU
            = "ns_st_cu";//asset url
    private static final String
            NS_ST_CT
            = "ns_st_ct";//classification type
    private static final String
            NS_ST_ST
            = "ns_st_st";//sub publisher
    private static final String
            NS_ST_SN
            = "ns_st_sn";//season num
    private static final String
            NS_ST_EN
            = "ns_st_en";//episode num

    private static final String
            NS_ST_GE
            = "ns_st_ge";
    private static final String
            NS_ST_TI
            = "ns_st_ti";
    private static final String
            NS_ST_IA
            = "ns_st_ia";//is auto play
    private static final String
            NS_ST_CE
            = "ns_st_ce";
    private static final String
            NS_ST_DDT
            = "ns_st_ddt";//digital air date
    private static final String
            NS_ST_TDT
            = "ns_st_tdt";//tv air date

    //Classification Type is used to build out the EVENT in StreamSense
    private static final String
            VC11
            = "vc11";
    private static final String
            VC12
            = "vc12";//Full Episode
    private static final String
            VC13
            = "vc13";
    private static final String
            VA11
            = "va11";//Pre-Roll
    private static final String
            VA12
            = "va12";//Mid-Roll
    private static final String
            VA13
            = "va13";//Post-Roll

    /**
     * Argument values for getStreamSenseAdMap.
     */
    public static final int
            PREROLL
            = 0;
    public static final int
            MIDROLL
            = 1;
    public static final int
            POSTROLL
            = 2;

    /**
     * Set by the first content or ad map request and never reset.
     */
    boolean hasContentBeenSet = false;
    /*
     * clipCount is incremented each time a content map is built for an episode
     */
    private int clipCount = 0;
    private String networkBrand;
    private String currentChapterNumber = "";
    private String totalParts = "";
    private String publisherBrandName = "aenetworks";
    private String digitalAirDate; //2015-04-15
    private String tvAirDate; //2015-04-15
    private String classificationType = "";//vc11 or vc12
    private Episodes.Episode mEpisode = null;

    /**
     * A null episode leaves every field at its default, and the content map stays empty.
     */
    public StreamSenseClip(String networkBrand, Episodes.Episode episode,
                           int numberOfChapters) {
        if(episode != null){
            mEpisode = episode;
            this.networkBrand = networkBrand;
            setCurrentChapter("1");//always start with chapter 1
            totalParts = String.valueOf(numberOfChapters);

            if(mEpisode.longForm) {
                classificationType = VC12;
            }else{
                //non-long form content is VC11
                classificationType = VC11;
            }

            tvAirDate = formatDate(mEpisode.airDate);
            digitalAirDate = formatDate(mEpisode.availableDate);

        }

    }

    /*
     * Keeps only the date part of a timestamp.
     *
     * @param - 2015-10-04T13:14:20.290644+00:00
     * @return 2015-10-04
     */
    private String formatDate(String date) {
        // A date without "T" is returned whole, and null or empty gives DEFAULT_VALUE.
        if(date != null && !date.isEmpty()){
            //remove the time and time-zone part
            String[] split = date.split("T");
            return split[0];//the part before the first "T"
        }else{
            return DEFAULT_VALUE;
        }

    }

    public
    HashMap<String, String> getStreamSenseContentMap() {

        if(!hasContentBeenSet){
            //first time this has been called
            hasContentBeenSet = true;
        }

        HashMap<String, String> map = new HashMap<>();
        if(mEpisode != null){

            // Every call counts, including calls made through getStreamSenseAdMap. A content map
            // followed by an ad map sends ns_st_cn "1" then "2".
            clipCount++;
            map.put(KEY_C3, networkBrand);
            map.put(KEY_C4, mEpisode.seriesName);
            map.put(KEY_C6, mEpisode.title);
            map.put(NS_ST_CN, Integer.toString(clipCount));
            map.put(NS_ST_CI, mEpisode.thePlatformId);
            map.put(NS_ST_PN, currentChapterNumber);
            map.put(NS_ST_TP, totalParts);
            // Values come straight from the episode and may be null. HashMap accepts null values.
            map.put(NS_ST_CL, mEpisode.totalVideoDuration);
            map.put(NS_ST_PU, publisherBrandName);
            map.put(NS_ST_PR, mEpisode.seriesName);
            map.put(NS_ST_EP, mEpisode.title);
            map.put(NS_ST_CU, mEpisode.playURL_HLS);
            map.put(NS_ST_CT, classificationType);
            map.put(NS_ST_ST, mEpisode.network);
            map.put(NS_ST_SN, mEpisode.season);
            map.put(NS_ST_EN, mEpisode.episode);
            map.put(NS_ST_GE, DEFAULT_VALUE);
            map.put(NS_ST_TI, DEFAULT_VALUE);
            map.put(NS_ST_IA, "0");//always default to no auto-play
            map.put(NS_ST_CE, Utils.booleanToNumericString(mEpisode.longForm));
            map.put(NS_ST_DDT, digitalAirDate);
            map.put(NS_ST_TDT, tvAirDate);

        }
        return map;
    }

    public
    void setCurrentChapter(String currentChapterNumber) {
        this.currentChapterNumber = currentChapterNumber;
    }

    /**
     * Starts from a fresh content map, so clipCount increases for ads too. Length, ad flag and
     * classification are then overwritten for the ad.
     */
    public
    HashMap<String, String> getStreamSenseAdMap(int prerollMidrollOrPostroll, int durationOfAdInMillis) {

        //take what is there and add to it to make it StreamSense Compatible
        HashMap<String, String> map = getStreamSenseContentMap();
        //previous map contains content related information. Now lets add to it
        map.put(NS_ST_CL, Integer.toString(durationOfAdInMillis));
        map.put(NS_ST_CE, "0");
        // 0 or less means pre-roll, 1 mid-roll and 2 post-roll. Values above 2 keep the content
        // classification type.
        if(prerollMidrollOrPostroll <= 0) {
            map.put(NS_ST_CT, VA11);
        } else if(prerollMidrollOrPostroll== 1) {
            map.put(NS_ST_CT, VA12);
        } else if(prerollMidrollOrPostroll== 2) {
            map.put(NS_ST_CT, VA13);
        }
        return map;
    }

}
