/*
 * Shows one single-choice list dialog for each closed-caption setting and saves the choice.
 * onCreateDialog picks a builder by picker type, and each builder preselects the index stored in
 * SharedPrefUtils. Its click handler writes the tapped 0-based row position back, asks the hosting
 * ClosedCaptionSettingsActivity to refresh, then dismisses. The stored value is a row position in
 * the matching string array resource, so which row is preselected follows that array's order.
 */
package com.prinoza.watch.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.prinoza.watch.R;
import com.prinoza.watch.activities.ClosedCaptionSettingsActivity;
import com.prinoza.watch.utils.SharedPrefUtils;

/**
 * Single-choice picker for one closed-caption setting. setPickerType must be called before the
 * dialog is created, because onCreateDialog switches on it. The type is kept in the saved
 * instance state, so a fragment recreated by the system restores it.
 */
public class ClosedCaptionPickerDialogFragment extends DialogFragment {

    private static final String KEY_PICKER_TYPE = "pickerType";

    /**
     * Null until setPickerType or saved state supplies a value; onCreateDialog then falls back to
     * FONT.
     */
    private PickerType pickerTypeEnum;

    /**
     * HIGHLIGHT and PLUGIN_VERSION have no case in onCreateDialog and get the font picker through
     * its default branch.
     */
    public enum PickerType {
        FONT,
        TEXT_SIZE,
        TEXT_COLOR,
        HIGHLIGHT_COLOR,
        BACKGROUND_COLOR,
        EDGE_STYLE,
        TEXT_OPACITY,
        HIGHLIGHT,
        BACKGROUND_OPACITY,
        HIGHLIGHT_OPACITY,
        PLUGIN_VERSION}

    public void setPickerType(PickerType _pickerType) {
        pickerTypeEnum = _pickerType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves null as well when no type was ever set; restoring that null leads to the FONT
        // fallback.
        outState.putSerializable(KEY_PICKER_TYPE, pickerTypeEnum);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog currentDialog;
        // A type given through setPickerType takes precedence; the saved one is read only while
        // the field is still null.
        if (pickerTypeEnum == null && savedInstanceState != null) {
            pickerTypeEnum = (PickerType) savedInstanceState.getSerializable(KEY_PICKER_TYPE);
        }
        if (pickerTypeEnum == null) {
            pickerTypeEnum = PickerType.FONT;
        }
        switch (pickerTypeEnum) {
            case FONT:
                currentDialog = createFontPicker();
                break;
            case TEXT_SIZE:
                currentDialog = createTextSizePicker();
                break;
            case TEXT_COLOR:
                currentDialog = createTextColorPicker();
                break;
            case TEXT_OPACITY:
                currentDialog = createTextOpacityPicker();
                break;
            case EDGE_STYLE:
                currentDialog = createEdgeStylePicker();
                break;
            case HIGHLIGHT_COLOR:
                currentDialog = createHighlightColorPicker();
                break;
            case HIGHLIGHT_OPACITY:
                currentDialog = createHighlightOpacityPicker();
                break;
            case BACKGROUND_OPACITY:
                currentDialog = createBackgroundOpacityPicker();
                break;
            case BACKGROUND_COLOR:
                currentDialog = createBackgroundColorPicker();
                break;
            default:
                currentDialog = createFontPicker();
                break;
        }
        return currentDialog;
    }

    /**
     * The stored font index becomes the checked row of R.array.cc_font_names, and the tapped row's
     * position replaces it.
     */
    private Dialog createFontPicker() {
        int selectedItem = SharedPrefUtils.getCCFont();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Set the dialog title
        builder.setTitle(R.string.title_cc_font)
                .setSingleChoiceItems(R.array.cc_font_names, selectedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // set the preference used by closed caption
                        SharedPrefUtils.setCCFont(which);
                        // The preference is written before upDateUI, so the activity's refresh
                        // reads the new choice; the dismiss comes last.
                        upDateUI();
                        dialog.dismiss();
                    }
                })
        ;

        return builder.create();
    }

    /**
     * Same pattern for text size over R.array.cc_text_size; the stored value is the row position,
     * not a size.
     */
    private Dialog createTextSizePicker() {
        int selectedItem = SharedPrefUtils.getCCTextSizeIndex();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Set the dialog title
        builder.setTitle(R.string.title_cc_text_size)
                .setSingleChoiceItems(R.array.cc_text_size, selectedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // set the preference used by closed caption
                        SharedPrefUtils.setCCTextSizeIndex(which);
                        upDateUI();
                        dialog.dismiss();
                    }
                });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * The text, highlight and background color pickers all use the title R.string.title_cc_color,
     * so only their arrays and preference keys tell them apart.
     */
    private Dialog createTextColorPicker() {
        int selectedItem = SharedPrefUtils.getCCTextColorIndex();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_cc_color)
                .setSingleChoiceItems(R.array.cc_text_color, selectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // set the preference used by closed caption
                        SharedPrefUtils.setCCTextColorIndex(which);
                        upDateUI();
                        dialog.dismiss();
                    }
                })
        ;

        return builder.create();
    }

    /**
     * Text opacity shares R.string.title_cc_opacity with the highlight and background opacity
     * pickers; its checked row comes from its own preference.
     */
    private Dialog createTextOpacityPicker() {
        int selectedItem = SharedPrefUtils.getCCTextOpacity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_cc_opacity)
                .setSingleChoiceItems(R.array.cc_text_opacity, selectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // set the preference used by closed caption
                        SharedPrefUtils.setCCTextOpacity(which);
                        upDateUI();
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }

    /**
     * Edge style is the only picker besides font and text size with its own title; it reads and
     * writes the edge style index.
     */
    private Dialog createEdgeStylePicker() {
        int selectedItem = SharedPrefUtils.getCCEdgeStyle();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_cc_edge_style)
                .setSingleChoiceItems(R.array.cc_edge_style, selectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // set the preference used by closed caption
                        SharedPrefUtils.setCCEdgeStyle(which);
                        upDateUI();
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }

    /**
     * Highlight color reads its row from R.array.cc_highlight_color under the shared color title.
     */
    private Dialog createHighlightColorPicker() {
        int selectedItem = SharedPrefUtils.getCCHighlightColor();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_cc_color)
                .setSingleChoiceItems(R.array.cc_highlight_color, selectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // set the preference used by closed caption
                        SharedPrefUtils.setCCHighlightColor(which);
                        upDateUI();
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }

    /**
     * Highlight opacity keeps its own preference, separate from text and background opacity,
     * though the dialog title is the same.
     */
    private Dialog createHighlightOpacityPicker() {
        int selectedItem = SharedPrefUtils.getCCHighlightOpacity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_cc_opacity)
                .setSingleChoiceItems(R.array.cc_highlight_opacity, selectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // set the preference used by closed caption
                        SharedPrefUtils.setCCHighlightOpacity(which);
                        upDateUI();
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }

    /**
     * Background opacity reads and writes its own index; the tapped position is stored as is, with
     * no mapping to an opacity value here.
     */
    private Dialog createBackgroundOpacityPicker() {
        int selectedItem = SharedPrefUtils.getCCBackgroundOpacity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_cc_opacity)
                .setSingleChoiceItems(R.array.cc_background_opacity, selectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // set the preference used by closed caption
                        SharedPrefUtils.setCCBackgroundOpacity(which);
                        upDateUI();
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }

    /**
     * Background color: tapping any row of R.array.cc_background_color, including the one already
     * checked, saves it and refreshes the activity.
     */
    private Dialog createBackgroundColorPicker() {
        int selectedItem = SharedPrefUtils.getCCBackgroundColor();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_cc_color)
                .setSingleChoiceItems(R.array.cc_background_color, selectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // set the preference used by closed caption
                        SharedPrefUtils.setCCBackgroundColor(which);
                        upDateUI();
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }

    /**
     * Casts the host to ClosedCaptionSettingsActivity, so a choice made while the dialog is shown
     * from any other activity throws ClassCastException.
     */
    private void upDateUI() {
        ((ClosedCaptionSettingsActivity)getActivity()).updateUI();
    }
}
