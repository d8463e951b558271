/*
 * Builds a settings screen for the video player entirely in code, and defines the string keys
 * under which its choices are stored in the activity's default shared preferences. onCreate hands
 * the result of createPreferenceHierarchy to the activity. That method makes a root screen, adds
 * four categories in display order and fills each with list, checkbox or text preferences keyed by
 * the public constants. Other code can read the saved values through those same keys. A default
 * set here is written to storage only when its preference is first attached with nothing yet
 * stored under its key.
 */
package com.prinoza.watch.video;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.text.InputType;

import com.prinoza.watch.R;

public class AEAKPlayerConfiguration extends PreferenceActivity {
	
	/**
	 * Each value is the literal name stored in shared preferences, so changing one leaves settings
	 * saved under the old name unread.
	 */
	public static final String PREFS_PLAYER_WORKING_MODE = "PREFS_PLAYER_WORKING_MODE";
	public static final String PREFS_DROP_FRAMES = "PREFS_DROP_FRAMES";
	public static final String PREFS_AVOID_AUDIO_STREAM = "PREFS_AVOID_AUDIO_STREAM";
	public static final String PREFS_VIDEO_QUALITY = "PREFS_VIDEO_QUALITY";
	/**
	 * Defaults are strings because ListPreference and EditTextPreference save strings. The quality
	 * list below builds its own default with Integer.toString(0), which must be kept equal to this
	 * constant by hand.
	 */
	public static final String PREFS_VIDEO_QUALITY_DEFAULT_VALUE = "0";
	public static final String PREFS_HLS_START_ALGORITHM = "PREFS_HLS_START_ALGORITHM";
	public static final String PREFS_HLS_START_ALGORITHM_DEFAULT_VALUE = "1";
	public static final String PREFS_BUFFER_SIZE = "PREFS_BUFFER_SIZE";
	/**
	 * Used directly as the buffer-size field's default, so changing it here changes what a fresh
	 * install stores once the screen opens.
	 */
	public static final String PREFS_BUFFER_SIZE_DEFAULT_VALUE = "256";
	public static final String PREFS_MAX_BITRATE = "PREFS_MAX_BITRATE";
	/**
	 * Passed straight to the max-bitrate field's default and saved as the string "3000000", not as
	 * a number.
	 */
	public static final String PREFS_MAX_BITRATE_DEFAULT_VALUE = "3000000";
	public static final String PREFS_USE_MULTITHREAD = "PREFS_USE_MULTITHREAD";
	public static final String PREFS_AUTO_SWITCHING = "PREFS_AUTO_SWITCHING";
	public static final String PREFS_ADJUST_TIMESTAMPS = "PREFS_ADJUST_TIMESTAMPS";
	public static final String PREFS_AUTO_BUFFER_MODE = "PREFS_AUTO_BUFFER_MODE";
	public static final String PREFS_NETSESSION_MODE = "PREFS_NETSESSION_MODE";
	public static final String PREFS_NETSESSION_MODE_DEFAULT_VALUE = "0";
	public static final String PREFS_DROP_WRONG_TIMESTAMPS_MODE = "PREFS_DROP_WRONG_TIMESTAMPS_MODE";
	public static final String PREFS_DROP_WRONG_TIMESTAMPS_MODE_DEFAULT_VALUE = "1";
	public static final String PREFS_DISABLE_DYNAMIC_AUDIO = "PREFS_DISABLE_DYNAMIC_AUDIO";
	public static final String PREFS_FORCE_FORMAT_CHANGE = "PREFS_FORCE_FORMAT_CHANGE";
	public static final String PREFS_USE_START_BUFFER = "PREFS_USE_START_BUFFER";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hierarchy is rebuilt on every creation, including after rotation; the values it
		// shows come from storage, not from these newly built objects.
		setPreferenceScreen(createPreferenceHierarchy());
	}
	
	/**
	 * Returns a detached root screen whose preferences are already bound to storage; the order in
	 * which categories and items are added is the order they appear.
	 */
	private PreferenceScreen createPreferenceHierarchy() {
		// Root
		PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);
		
		{
			// Inline preferences
			PreferenceCategory inlinePrefCat = new PreferenceCategory(this);
			inlinePrefCat.setTitle("General");
			// The category is added to the root before receiving children. Adding a preference
			// attaches it to its group's preference manager, which a category not yet in the root
			// does not have.
			root.addPreference(inlinePrefCat);
			
			{
				// Player working mode

				ListPreference modePref = new ListPreference(this);
				modePref.setEntries(R.array.playerWorkingModeTypes);
				// Unlike the other lists, this default "10" has no matching constant. The dialog
				// shows it as selected only if "10" appears in the entry-values array.
				modePref.setDefaultValue(Integer.toString(10));
				modePref.setEntryValues(R.array.playerWorkingModes_values);
				modePref.setDialogTitle("Decoding method");
				// The key is set before addPreference because attaching looks up the stored value
				// under this key, or saves the default when none is stored.
				modePref.setKey(PREFS_PLAYER_WORKING_MODE);
				modePref.setTitle("Decoding method");
				modePref.setSummary("Audio/Video decoding method: software, hardware, hardware adv. or native basic");
				inlinePrefCat.addPreference(modePref);
			}
			
			{
				// Video Quality Mode

				ListPreference qualityPref = new ListPreference(this);
				qualityPref.setEntries(R.array.qualityTypes);
				// Integer.toString(0) yields "0", equal to PREFS_VIDEO_QUALITY_DEFAULT_VALUE.
				qualityPref.setDefaultValue(Integer.toString(0));
				qualityPref.setEntryValues(R.array.qualityTypes_values);
				qualityPref.setDialogTitle("Video Quality");
				qualityPref.setKey(PREFS_VIDEO_QUALITY);
				qualityPref.setTitle("Video Quality");
				qualityPref.setSummary("Quality of the video decoder");
				inlinePrefCat.addPreference(qualityPref);
			}
			
			{
				// Netsession Mode

				ListPreference netsessionPref = new ListPreference(this);
				netsessionPref.setEntries(R.array.netSessionMode);
				// Yields "0", equal to PREFS_NETSESSION_MODE_DEFAULT_VALUE; both must change
				// together.
				netsessionPref.setDefaultValue(Integer.toString(0));
				netsessionPref.setEntryValues(R.array.netSessionMode_values);
				netsessionPref.setDialogTitle("Netsession Mode");
				netsessionPref.setKey(PREFS_NETSESSION_MODE);
				netsessionPref.setTitle("Netsession mode");
				netsessionPref.setSummary("Netsession configuration");
				inlinePrefCat.addPreference(netsessionPref);
			}
			
			{
				// Drop Frames

				CheckBoxPreference dropFrames = new CheckBoxPreference(this);
				dropFrames.setKey(PREFS_DROP_FRAMES);
				dropFrames.setDefaultValue(true);
				dropFrames.setTitle("Drop frames");
				dropFrames.setSummary("Drop frames when cpu load is high");
				// Preferences with a key persist by default, so the list preferences, which skip
				// this call, are saved as well.
				dropFrames.setPersistent(true);
				inlinePrefCat.addPreference(dropFrames);
			}
			
			{
				// Avoid Audio-Only stream

				CheckBoxPreference avoidAudio = new CheckBoxPreference(this);
				avoidAudio.setKey(PREFS_AVOID_AUDIO_STREAM);
				avoidAudio.setDefaultValue(true);
				avoidAudio.setTitle("Avoid audio only");
				avoidAudio.setSummary("Avoid selecting the audio only bitrate");
				avoidAudio.setPersistent(true);
				inlinePrefCat.addPreference(avoidAudio);
			}
		}
		
		{
			// Bitrate
			PreferenceCategory inlinePrefBitrateCat = new PreferenceCategory(this);
			inlinePrefBitrateCat.setTitle("Bitrate Selection Options");
			root.addPreference(inlinePrefBitrateCat);
			
			{
				// HLS Starting Algorithm

				ListPreference hlsStartingPref = new ListPreference(this);
				hlsStartingPref.setEntries(R.array.hlsStartingAlgorithm);
				// Yields "1", the same string as PREFS_HLS_START_ALGORITHM_DEFAULT_VALUE.
				hlsStartingPref.setDefaultValue(Integer.toString(1));
				hlsStartingPref.setEntryValues(R.array.hlsStartingAlgorithm_values);
				hlsStartingPref.setDialogTitle("Starting bitrate selection");
				hlsStartingPref.setKey(PREFS_HLS_START_ALGORITHM);
				hlsStartingPref.setTitle("Starting bitrate selection");
				hlsStartingPref.setSummary("Algorithm for selecting the initial bitrate");
				inlinePrefBitrateCat.addPreference(hlsStartingPref);
			}
			
			{
				// Max Bitrate

				EditTextPreference maxBitrate = new EditTextPreference(this);
				maxBitrate.setKey(PREFS_MAX_BITRATE);
				maxBitrate.setDefaultValue(PREFS_MAX_BITRATE_DEFAULT_VALUE);
				maxBitrate.setTitle("Max. Bitrate");
				maxBitrate.setSummary("Maximum bitrate to be used by the player");
				maxBitrate.setPersistent(true);
				// This only requests a numeric keyboard; the entry is still saved as a String, so
				// code reading PREFS_MAX_BITRATE must parse it.
				maxBitrate.getEditText().setRawInputType(InputType.TYPE_CLASS_NUMBER);
				inlinePrefBitrateCat.addPreference(maxBitrate);
			}
			
			{
				// Automatic Bitrate Switching

				CheckBoxPreference manualSwitching = new CheckBoxPreference(this);
				manualSwitching.setKey(PREFS_AUTO_SWITCHING);
				// Per the title, the default checked state means automatic switching; the local
				// variable's name has no effect on what is stored.
				manualSwitching.setDefaultValue(true);
				manualSwitching.setTitle("Automatic bitrate switching");
				manualSwitching.setSummary("Automatic/Manual bitrate switching");
				manualSwitching.setPersistent(true);
				inlinePrefBitrateCat.addPreference(manualSwitching);
			}
		}
		
		{
			// Buffer
			PreferenceCategory inlinePrefbuffCat = new PreferenceCategory(this);
			inlinePrefbuffCat.setTitle("Buffer");
			root.addPreference(inlinePrefbuffCat);
			
			{
				// Buffer Size

				EditTextPreference bufferSize = new EditTextPreference(this);
				bufferSize.setKey(PREFS_BUFFER_SIZE);
				bufferSize.setDefaultValue(PREFS_BUFFER_SIZE_DEFAULT_VALUE);
				bufferSize.setTitle("Buffer Size");
				bufferSize.setSummary("Buffer size in Kilobytes");
				bufferSize.setPersistent(true);
				// As with max bitrate, the buffer size is saved as text, for example "256", and
				// must be parsed by readers.
				bufferSize.getEditText().setRawInputType(InputType.TYPE_CLASS_NUMBER);
				inlinePrefbuffCat.addPreference(bufferSize);
			}

			{
				// Use auto buffer size

				CheckBoxPreference autoBuffer = new CheckBoxPreference(this);
				autoBuffer.setKey(PREFS_AUTO_BUFFER_MODE);
				autoBuffer.setDefaultValue(true);
				autoBuffer.setTitle("Use auto buffer size");
				autoBuffer.setSummary("Smart algorithm for getting the optimal buffer size");
				autoBuffer.setPersistent(true);
				inlinePrefbuffCat.addPreference(autoBuffer);
			}

			{
				// Use Start Buffer Mode

				CheckBoxPreference startBuffer = new CheckBoxPreference(this);
				startBuffer.setKey(PREFS_USE_START_BUFFER);
				startBuffer.setDefaultValue(true);
				startBuffer.setTitle("Enable fast start");
				// The summary describes both states: checked starts playback as soon as possible,
				// unchecked buffers data first.
				startBuffer.setSummary("If enabled, playback starts as soon as possible. Otherwise data buffering will occur before starting the playback");
				startBuffer.setPersistent(true);
				inlinePrefbuffCat.addPreference(startBuffer);
			}
		}
		
		{
			// Advanced
			PreferenceCategory inlinePrefAdvCat = new PreferenceCategory(this);
			inlinePrefAdvCat.setTitle("Advanced");
			root.addPreference(inlinePrefAdvCat);
			
			{
				// Use Multithread

				CheckBoxPreference useMultithread = new CheckBoxPreference(this);
				useMultithread.setKey(PREFS_USE_MULTITHREAD);
				// Unlike most checkboxes here, this one starts unchecked, so a fresh install
				// stores false.
				useMultithread.setDefaultValue(false);
				useMultithread.setTitle("Multithread decoding");
				useMultithread.setSummary("Use multiple threads to improve decoding performance");
				useMultithread.setPersistent(true);
				inlinePrefAdvCat.addPreference(useMultithread);
			}
			
			{
				// Adjust Timestamps

				CheckBoxPreference adjustTimestamps = new CheckBoxPreference(this);
				adjustTimestamps.setKey(PREFS_ADJUST_TIMESTAMPS);
				adjustTimestamps.setDefaultValue(true);
				adjustTimestamps.setTitle("Adjust timestamps");
				adjustTimestamps.setSummary("Fix misaligned timestamps");
				adjustTimestamps.setPersistent(true);
				inlinePrefAdvCat.addPreference(adjustTimestamps);
			}
			
			{
				// Drop Wrong Timestamps Mode

				ListPreference dropTimestamps = new ListPreference(this);
				dropTimestamps.setEntries(R.array.dropPacketsMode);
				// Yields "1", matching PREFS_DROP_WRONG_TIMESTAMPS_MODE_DEFAULT_VALUE.
				dropTimestamps.setDefaultValue(Integer.toString(1));
				dropTimestamps.setEntryValues(R.array.dropPacketsMode_values);
				dropTimestamps.setDialogTitle("Drop packets when...");
				dropTimestamps.setKey(PREFS_DROP_WRONG_TIMESTAMPS_MODE);
				dropTimestamps.setTitle("Drop wrong timestamps");
				dropTimestamps.setSummary("What to do with packets without a pts");
				// The summary stays fixed text and does not show the chosen mode.
				inlinePrefAdvCat.addPreference(dropTimestamps);
			}
			
			{
				// Dynamic Audio Feature

				CheckBoxPreference dynamicAudio = new CheckBoxPreference(this);
				dynamicAudio.setKey(PREFS_DISABLE_DYNAMIC_AUDIO);
				// True is stored under PREFS_DISABLE_DYNAMIC_AUDIO; what true means is decided by
				// whatever code reads that key.
				dynamicAudio.setDefaultValue(true);
				dynamicAudio.setTitle("Dynamic audio feature");
				dynamicAudio.setSummary("Enabling dynamic Audio you allow different audio config per bitrate");
				dynamicAudio.setPersistent(true);
				inlinePrefAdvCat.addPreference(dynamicAudio);
			}
			
			{
				// Force Format Change Feature

				CheckBoxPreference forceFormatChange = new CheckBoxPreference(this);
				forceFormatChange.setKey(PREFS_FORCE_FORMAT_CHANGE);
				// Starts unchecked; per the summary, checking it enables a format change after
				// seeking.
				forceFormatChange.setDefaultValue(false);
				forceFormatChange.setTitle("Force format change");
				forceFormatChange.setSummary("Enables format change after seeking operation to prevent pixelation effect on some devices");
				forceFormatChange.setPersistent(true);
				inlinePrefAdvCat.addPreference(forceFormatChange);
			}
		}
		
		// Returned without being shown; onCreate binds it to the activity through
		// setPreferenceScreen.
		return root;
	}

}
