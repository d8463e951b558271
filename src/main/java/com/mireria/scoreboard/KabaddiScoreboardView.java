/*
 * Renders a kabaddi scoreboard as a bitmap. It inflates a layout and fills it from
 * backslash-separated score metadata, looking up team names and colors in a team map. The
 * constructor loads two fonts and starts an asynchronous download of a team-info JSON file.
 * processFinish, called back with the downloaded text, fills the inherited mTeamInfos map keyed by
 * team id. updateScore splits the metadata into mScoreFields, and getScoreboardRenderImage returns
 * null until there are at least 13 fields and the map holds at least one team.
 */
package com.mireria.scoreboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireria.R;
import com.mireria.util.AsyncResponse;
import com.mireria.util.GetJSONAsync;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KabaddiScoreboardView extends ScoreboardView implements AsyncResponse {
	private static final String TAG = KabaddiScoreboardView.class.getSimpleName();

    // static data
    private static final String JSON_URL = "http://scores.example/config/kabaddiworldcup2016.json";
    /**
     * Top-level key of the downloaded JSON; its value is an object that maps each team id to that
     * team's name and color codes.
     */
    private static final String JSON_TEAMINFO = "team_info";
    /**
     * Number of player indicator images per side; setPlayerActiveOrNot maps only player numbers 1
     * through 7.
     */
    private static final int NUM_MAX_PLAYERS = 7;
	
	// global setting  data
    private Typeface tfBold, tfRegular;
	
    // runtime changing data
	private String mScoreFields[] = null;
	/**
	 * Task for the latest team-info request; getTeamInfoJSONAsync replaces it on every call, with
	 * this view as the delegate that receives processFinish.
	 */
	private GetJSONAsync mTeamInfoJSONAsync;

	
	/**
	 * Constructor for the Kabbadi scoreboard
	 */
	public KabaddiScoreboardView(Context context) {
		// The base constructor sets mContext and creates the empty team map, which the font
		// loading and the JSON callback below rely on.
		super(context);

        // initialize font data
        initializeFonts();
        // query JSONs
        getTeamInfoJSONAsync();
	}


    /**
     * Get team info json asynchronously
     */
    public void getTeamInfoJSONAsync() {
        // Any exception while creating or starting the task is swallowed, so that request adds no
        // teams and rendering keeps returning null while the map is empty.
        try {
            mTeamInfoJSONAsync = new GetJSONAsync();
            // The delegate is set before execute so the downloaded result is routed to
            // processFinish on this view.
            mTeamInfoJSONAsync.delegate = this;
            mTeamInfoJSONAsync.execute(JSON_URL);
        } catch (Exception ex) {
        }
    }

    /**
     * Initialize all fonts
     */
    private void initializeFonts() {
        // Both fonts are read from the app's assets through the context set by the base
        // constructor.
        tfBold = Typeface.createFromAsset(mContext.getAssets(), "fonts/nobel-bold.ttf");
        tfRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/nobel-regular.ttf");
    }

    /**
     * Updates the score metadata.
     */
    @Override
    public void updateScore(String metadata) {
    	mScoreMetadata = metadata;
        // The regex \\\\ matches one literal backslash, so metadata
        // x\y\z\T1\T2\PRI\SEC\12\15\7\5\A\2 gives 13 fields. Indexes 3 and 4 are the away and home
        // team ids, 5 and 6 their color flags, and 7 and 8 the scores. Indexes 9 and 10 are the
        // active player counts, 11 is the time status flag and 12 is the period.
        mScoreFields = mScoreMetadata.split("\\\\");
    }

    /**
     * Renders the scoreboard on the bitmap.
     * return the bitmap image based on the metadata
     */
    @Override
    public Bitmap getScoreboardRenderImage() {
        // safety check to avoid strange metadata
        if (mScoreFields == null || (mScoreFields.length < 13) ||
                mTeamInfos == null ||
                mTeamInfos.size() <= 0) {
            return null;
        }

        Bitmap finalBitmap = null;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // inflate the scoreboard layout
        LinearLayout scoreboardLayout = new LinearLayout(mContext);
        // Inflating into a fresh LinearLayout with attachToRoot true makes that container the
        // root, and its measured size becomes the bitmap size.
        mInflater.inflate(R.layout.layout_scoreboard_kabaddi, scoreboardLayout, true);
        scoreboardLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // UNSPECIFIED in both directions lets the layout take its natural content size, and the
        // explicit layout call is needed because the view is never attached to a window.
        scoreboardLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0 /*any*/, View.MeasureSpec.UNSPECIFIED));
        scoreboardLayout.layout(0, 0, scoreboardLayout.getMeasuredWidth(), scoreboardLayout.getMeasuredHeight());

        // update scoreboard content
        // update team names
        ((TextView) scoreboardLayout.findViewById(R.id.tv_away_name)).setText(
                getTeamNameById(mScoreFields[3]));
        ((TextView) scoreboardLayout.findViewById(R.id.tv_home_name)).setText(
                getTeamNameById(mScoreFields[4]));

        // setup font
        ((TextView) scoreboardLayout.findViewById(R.id.tv_away_name)).setTypeface(tfBold);
        ((TextView) scoreboardLayout.findViewById(R.id.tv_home_name)).setTypeface(tfBold);
        ((TextView) scoreboardLayout.findViewById(R.id.tv_away_score)).setTypeface(tfBold, Typeface.BOLD);
        ((TextView) scoreboardLayout.findViewById(R.id.tv_home_score)).setTypeface(tfBold, Typeface.BOLD);

        // update color of the team names
        String awayteamColorCode;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so team
        // color codes must be in a form it accepts, such as #RRGGBB.
        awayteamColorCode = getTeamColorByCode(mScoreFields[3], mScoreFields[5]);
        ((TextView) scoreboardLayout.findViewById(R.id.tv_away_name)).setBackgroundColor(
                Color.parseColor(awayteamColorCode));

        // update color of the team names
        String hometeamColorCode;
        hometeamColorCode = getTeamColorByCode(mScoreFields[4], mScoreFields[6]);
        ((TextView) scoreboardLayout.findViewById(R.id.tv_home_name)).setBackgroundColor(
                Color.parseColor(hometeamColorCode));

        // update the score
        ((TextView) scoreboardLayout.findViewById(R.id.tv_away_score)).setText(mScoreFields[7]);
        ((TextView) scoreboardLayout.findViewById(R.id.tv_home_score)).setText(mScoreFields[8]);

        // update active players
        int numOfAwayPlayers = -1, numOfHomePlayers = -1;
        // An unparsable count leaves the value at -1, which the loop below treats as no active
        // players on that side.
        try {
            numOfAwayPlayers = Integer.parseInt(mScoreFields[9]);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        try {
            numOfHomePlayers = Integer.parseInt(mScoreFields[10]);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        // Slots below each side's count are set green and the rest red. With a home count of 4,
        // home players 1 to 4 are green and 5 to 7 are red, and a count above 7 makes all seven
        // green.
        for (int i = 0; i < NUM_MAX_PLAYERS; i++) {
            if (i < numOfHomePlayers && numOfHomePlayers != -1) {
                setPlayerActiveOrNot(scoreboardLayout, i + 1, true, true);
            } else {
                setPlayerActiveOrNot(scoreboardLayout, i + 1, true, false);
            }

            if (i < numOfAwayPlayers && numOfAwayPlayers != -1) {
                setPlayerActiveOrNot(scoreboardLayout, i + 1, false, true);
            } else {
                setPlayerActiveOrNot(scoreboardLayout, i + 1, false, false);
            }
        }

        // update game time status
        String period = getGameTimeStatus(mScoreFields[11], mScoreFields[12]);
        ((TextView) scoreboardLayout.findViewById(R.id.tv_period)).setText(period);
        ((TextView) scoreboardLayout.findViewById(R.id.tv_period)).setTypeface(tfRegular);

        scoreboardLayout.invalidate();
        // Drawing the detached layout onto a canvas backed by a new ARGB_8888 bitmap of its
        // measured size captures the whole view tree as an image without displaying it.
        finalBitmap = Bitmap.createBitmap(scoreboardLayout.getMeasuredWidth(),
                scoreboardLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(finalBitmap);
        scoreboardLayout.draw(c);

        return finalBitmap;
    }

    /**
     * Get team name by team Id
     */
    private String getTeamNameById(String id) {

        String strTeamName;
        // Unknown ids fall back to the raw id from the metadata, so a label still shows before
        // team info arrives; known names come back uppercased by TeamInfo.getName.
        TeamInfo teamInfo = mTeamInfos.get(id);

        if (teamInfo != null) {
            strTeamName = teamInfo.getName();
        } else {
            strTeamName = id;
        }

        return strTeamName;
    }

    /**
     * Get team color by primary or secondary color flag
     */
    private String getTeamColorByCode(String id, String colorInfo) {
        // Light grey is returned when the id is not in the map. Otherwise the flag PRI, in any
        // letter case, picks the primary color, and any other flag picks the secondary.
        String strTeamCode = "#cccccc";

        TeamInfo teamInfo = mTeamInfos.get(id);
        if (teamInfo == null) {
            return strTeamCode;
        }

        if (colorInfo.toUpperCase().equals("PRI")) {
            strTeamCode = teamInfo.getPrimaryColorCode();
        } else {
            strTeamCode = teamInfo.getSecondaryColorCode();
        }
        return strTeamCode;
    }


    /**
     * Get game time status based on the time status flag and period number
     */
    private String getGameTimeStatus(String statusFlag, String period) {
        // Flags B, H and F map to fixed labels, and A maps to a label derived from the period; any
        // other flag, or a non-numeric period not in 1 to 5, yields UNKNOWN after uppercasing.
        String strTimeStatus = "Unknown";

        if (statusFlag.equals("B")) {
            strTimeStatus = "Pregame";
        } else if (statusFlag.equals("H")) {
            strTimeStatus = "Halftime";
        } else if (statusFlag.equals("F")) {
            strTimeStatus = "Final";
        } else if (statusFlag.equals("A")) {
            if (period.equals("1")) {
                strTimeStatus = "1st Half";
            } else if (period.equals("2")) {
                strTimeStatus = "2nd Half";
            } else if (period.equals("3")) {
                strTimeStatus = "1st Overtime";
            } else if (period.equals("4")) {
                strTimeStatus = "2nd Overtime";
            } else if (period.equals("5")) {
                strTimeStatus = "3rd Overtime";
            } else {
                try {
                    // Periods past 5 are numbered as period minus 2, so period 6 gives 4th
                    // Overtime and period 7 gives 5th Overtime.
                    strTimeStatus = String.format("%dth Overtime", Integer.parseInt(period) - 2);
                } catch (NumberFormatException ex) {
                }
            }
        }

        return strTimeStatus.toUpperCase();
    }

    /**
     * Set each player to active or inactive
     */
    private void setPlayerActiveOrNot(View layout, int playerNumber, boolean isHomePlayer, boolean isActive) {
        // A player number outside 1 to 7 leaves resId at -1, so no image is changed.
        int resId = -1;
        if (playerNumber == 1) {
            if (isHomePlayer) {
                resId = R.id.iv_home_player1;
            } else {
                resId = R.id.iv_away_player1;
            }
        } else if (playerNumber == 2) {
            if (isHomePlayer) {
                resId = R.id.iv_home_player2;
            } else {
                resId = R.id.iv_away_player2;
            }
        } else if (playerNumber == 3) {
            if (isHomePlayer) {
                resId = R.id.iv_home_player3;
            } else {
                resId = R.id.iv_away_player3;
            }
        } else if (playerNumber == 4) {
            if (isHomePlayer) {
                resId = R.id.iv_home_player4;
            } else {
                resId = R.id.iv_away_player4;
            }
        } else if (playerNumber == 5) {
            if (isHomePlayer) {
                resId = R.id.iv_home_player5;
            } else {
                resId = R.id.iv_away_player5;
            }
        } else if (playerNumber == 6) {
            if (isHomePlayer) {
                resId = R.id.iv_home_player6;
            } else {
                resId = R.id.iv_away_player6;
            }
        } else if (playerNumber == 7) {
            if (isHomePlayer) {
                resId = R.id.iv_home_player7;
            } else {
                resId = R.id.iv_away_player7;
            }
        }

        if (resId != -1) {
            if (isActive) {
                ((ImageView) layout.findViewById(resId)).setImageResource(R.drawable.green);
            } else {
                ((ImageView) layout.findViewById(resId)).setImageResource(R.drawable.red);
            }
        }
    }


    /**
     * Parse json object for team infos
     */
    @Override
    public void processFinish(String jsonResult) {
        // check json string
        if (jsonResult == null || jsonResult.isEmpty()) {
            // A null or empty result leaves the team map unchanged.
            return;
        }

        // parse json data
        try {
            JSONObject obj = new JSONObject(jsonResult);
            // getJSONObject and getString throw JSONException when a key is missing or of the
            // wrong type, which ends the loop; teams put before the failing one stay in the map.
            JSONObject jsonTeamInfos = obj.getJSONObject(JSON_TEAMINFO);

            JSONArray keys = jsonTeamInfos.names();
            for (int i = 0; i < keys.length(); ++i) {

                String teamID = keys.get(i).toString();
                JSONObject jsonTeamInfo = jsonTeamInfos.getJSONObject(teamID);

                TeamInfo teamInfo = new TeamInfo();
                teamInfo.setID(teamID);
                teamInfo.setName(jsonTeamInfo.getString("name"));
                teamInfo.setPrimaryColorCode(jsonTeamInfo.getString("primary_color"));
                teamInfo.setSecondaryColorCode(jsonTeamInfo.getString("secondary_color"));
                // Each JSON key becomes a map entry, replacing any earlier entry with the same id
                // from a previous download.
                mTeamInfos.put(teamID, teamInfo);
            }
            Log.d(TAG, "JSON file was processed successfully.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
