package com.prinoza.watch.video;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads and parses the captions from the closedCaptions server.
 */
public class VideoCaptions extends AsyncTask<String, Integer, String> {
    private final String TAG = getClass().getSimpleName();


    /**
     * Three parallel arrays: index i of each describes the same caption, and all three must have
     * equal lengths.
     */
    private volatile String[] mCaptionLines;
    private volatile long[] mCaptionStartTimes;
    private volatile long[] mCaptionEndTimes;


    /**
     * All arrays stay null until doInBackground finishes parsing, so hasCaption is false and
     * findCurrentCaption returns "" until then.
     */
    public VideoCaptions() {

    }


    /**
     * @return true if there are any captions to display
     */
    public boolean hasCaption() {
        return mCaptionLines != null && mCaptionLines.length != 0;


    }


    /**
     * Find the caption to be displayed for the given time
     *
     * @param currentTime the current playback time in mills.
     * @return the caption or an empty string if no caption
     * to be displayed at this time
     */
    public String findCurrentCaption(int currentTime) {
        if (mCaptionStartTimes != null) {

            // Iterate is not too much of a problem
            for (int i = 0; i < mCaptionStartTimes.length; i++) {
                // Start is exclusive and end inclusive. A caption from 1000 to 3000 shows at 1001
                // through 3000 but not at 1000. The first matching entry wins.
                if (currentTime > mCaptionStartTimes[i] &&
                        currentTime <= mCaptionEndTimes[i]) {
                    return mCaptionLines[i];
                }
            }
        }
        return "";
    }

    @Override
    protected String doInBackground(String... sUrl) {
        String dfxpUrl = null;
        BufferedReader smilReader = null;
        try {
            URL xmlUrl =
                    new URL(sUrl[0]);
            smilReader = new BufferedReader(new InputStreamReader(xmlUrl.openStream()));
            String line;
            String searchString = "<textstream src=";
            // Only the first line containing both the textstream tag and ".dfxp" is used. Any
            // failure leaves dfxpUrl null, so the caption download is skipped.
            while ((line = smilReader.readLine()) != null) {
                if (line.contains(searchString) && line.contains(".dfxp")) {
                    // The +1 skips the opening quote after "src=". The next line cuts just after
                    // ".dfxp" (5 characters), for example "a/c.dfxp" from `"a/c.dfxp" .../>`.
                    dfxpUrl = line.substring(line.indexOf(searchString) + searchString.length() + 1);
                    dfxpUrl = dfxpUrl.substring(0, dfxpUrl.indexOf(".dfxp") + 5);
                    break;
                }

            }

        } catch (Exception e) {
            Log.e(TAG, "exception in player", e);
        } finally {
            if (smilReader != null) {
                try {
                    smilReader.close();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        if (dfxpUrl != null) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpResponse response;

                response = httpclient.execute(new HttpGet(dfxpUrl));

                ByteArrayOutputStream out = new ByteArrayOutputStream();

                response.getEntity().writeTo(out);
                out.flush();
                out.close();

                String sOut = out.toString();
                int start = sOut.indexOf("<body");
                // Keeps only the text between the `<body ...>` tag and `</body`. If there is no
                // body, indexOf gives -1 and substring throws, which the catch below turns into no
                // captions.
                sOut = sOut.substring(start);
                sOut = sOut.substring(sOut.indexOf(">") + 1);
                sOut = sOut.substring(0, sOut.indexOf("</body"));
                String[] templist = sOut.split("\n");

                // The first pass counts the caption lines to size the arrays. The second pass uses
                // the same test, so the counts match. Each caption is expected to start on its own
                // line.
                int lines = 0;
                for (String temp : templist) {
                    if (temp.contains("<p begin=")) {
                        lines++;
                    }
                }

                String[] captionLines = new String[lines];
                long[] captionStartTimes = new long[lines];
                long[] captionEndTimes = new long[lines];
                int line = 0;
                for (String temp : templist) {
                    if (temp.contains("<p begin=")) {
                        // The 7 is the length of `begin="`, and the 5 at the end attribute is the
                        // length of `end="`.
                        start = temp.indexOf("begin=") + 7;
                        int end = temp.indexOf("\"", start);
                        String startTime = temp.substring(start, end);
                        long startOffset = parseOffset(startTime);
                        captionStartTimes[line] = startOffset;
                        start = temp.indexOf("end=") + 5;
                        end = temp.indexOf("\"", start);
                        String endTime = temp.substring(start, end);
                        long endOffset = parseOffset(endTime);
                        captionEndTimes[line] = endOffset;


                        // Caption text starts after the first '>' that follows the end attribute.
                        start = temp.indexOf('>', start) + 1;
                        String caption = temp.substring(start);
                        // Handle the cases where [</p> is spread over 2 lines or there are more than 2 <p></p> strings in one line)
                        if (caption.length() > 0) {
                            //Trim the string at </p> (if found) to remove any trailing or subsequent errors

                            int indexOfEndP = caption.indexOf("</p>");
                            if (indexOfEndP < 0) {
                                // When there is no `</p>` on this line, the rest of the line is
                                // kept.
                                indexOfEndP = caption.length();
                            }
                            caption = caption.substring(0, indexOfEndP);
                            // Replace any <br/> or <BR/> with line breaks
                            caption = caption.replaceAll("<br/>", "\n");
                            caption = caption.replaceAll("<BR/>", "\n");
                            //revert &gt; and &lt; to proper values that the system will use
                            caption = caption.replaceAll("&gt;", ">");
                            caption = caption.replaceAll("&lt;", "<");
                            //Remove any </span>
                            caption = caption.replaceAll("</span>", "");
                            // remove any <span>s to return a string to display
                            int startindex;
                            // Removes each `<span ...>` opening tag one at a time until none are
                            // left.
                            do {
                                startindex = caption.indexOf("<span");
                                if (startindex >= 0) {
                                    int endIndex = caption.indexOf('>', startindex);
                                    if (endIndex < 0) {
                                        caption = caption.substring(0, startindex);
                                    } else {
                                        caption = caption.substring(0, startindex) + caption.substring(endIndex + 1);
                                    }
                                }
                                //Check for any more <span's still in the string
                            } while (startindex >= 0);
                        }
                        captionLines[line] = caption;
                        line++;

                    }
                }

                mCaptionLines = captionLines;
                mCaptionEndTimes = captionEndTimes;
                mCaptionStartTimes = captionStartTimes;

            } catch (Exception e) {
                Log.e(TAG, "exception in player", e);
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        }
        // The result is always null. Captions are exposed only through the fields.
        return null;
    }

    static SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS");

    public long parseOffset(String offsetString) {
        // Pads and then truncates to exactly 3 fraction digits. "00:01:02.5" becomes
        // "00:01:02.500", and "00:00:01.23456" becomes "00:00:01.234".
        offsetString = offsetString + "000"; // this ensures that there is at least 3 decimal places
        // With no '.', lastIndexOf gives -1, the string is cut to 3 characters, and parsing fails,
        // giving 0.
        offsetString = offsetString.substring(0, offsetString.lastIndexOf(".") + 4);  // this does not round the value
        long offset;
        try {
            offset = dateFormat.parse(offsetString).getTime();
            // Subtracting the parsed midnight cancels the time zone offset, so "00:01:02.500"
            // yields 62500 ms.
            offset = offset - dateFormat.parse("00:00:00.000").getTime();
        } catch (ParseException e) {
            offset = 0;
        }

        return offset;

    }

    /**
     * only include for testing
     *
     * @param times
     */
    public void testInit(long[] times, long[] endTines, String[] captions) {
        // The start array's length drives the loop in findCurrentCaption, so the end and caption
        // arrays must be at least that long.
        mCaptionStartTimes = times;
        mCaptionEndTimes = endTines;
        mCaptionLines = captions;
    }
}
