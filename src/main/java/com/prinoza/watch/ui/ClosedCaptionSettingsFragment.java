/*
 * Shows a closed-caption settings screen: a preview caption (CCView) with sample text inside a
 * scroll view, plus nine buttons that each open a ClosedCaptionPickerDialogFragment for one
 * caption attribute. onCreateView inflates the layout, hands it to the base class through
 * setContentView, and returns the base class's own wrapper view. onActivityCreated then marks that
 * content as shown. updateCCExample re-applies the preview's style and scrolls back to the top,
 * and it is public, so code outside the fragment can refresh the preview.
 */
package com.prinoza.watch.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.views.CCView;

public class ClosedCaptionSettingsFragment extends BaseContentFragment {

    /**
     * The context argument is not used; the fragment carries no arguments Bundle, so there is
     * nothing to restore when it is recreated.
     */
    public static ClosedCaptionSettingsFragment createInstance(Context context) {
        return new ClosedCaptionSettingsFragment();
    }

    private static final String TAG = SettingsFragment.class.getCanonicalName();

    /**
     * Fragment-manager tag under which every picker dialog is shown; all nine picker types share
     * it.
     */
    private static final String TAG_CC_OPTIONS = "cc_options";

    /**
     * Set in onCreateView and read by updateCCExample, so calling updateCCExample before the view
     * exists would dereference null.
     */
    private CCView ccView;

    private ScrollView mScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Content is shown immediately, since everything on this screen is built synchronously in
        // onCreateView and nothing is loaded.
        setContentShown(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the outer container; the settings layout is inflated without
        // attaching (false) because setContentView places it inside that container.
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_closed_caption_settings, container, false);

        Button btnFont = (Button) v.findViewById(R.id.btn_font);
        Button btnTextSize = (Button) v.findViewById(R.id.btn_text_size);
        Button btnTextColor = (Button) v.findViewById(R.id.btn_text_color);
        Button btnTextOpacity = (Button) v.findViewById(R.id.btn_text_opacity);
        Button btnEdgeStyle = (Button) v.findViewById(R.id.btn_edge_style);
        Button btnHighlightColor = (Button) v.findViewById(R.id.btn_highlight_color);
        Button btnHighlightOpacity = (Button) v.findViewById(R.id.btn_highlight_opacity);
        Button btnBackgroundColor = (Button) v.findViewById(R.id.btn_background_color);
        Button btnBackgroundOpacity = (Button) v.findViewById(R.id.btn_background_opacity);
        ccView = (CCView) v.findViewById(R.id.cc_view);
        // The preview always shows this fixed resource string; only its styling changes.
        ccView.setText(getResources().getString(R.string.title_cc_example_text));

        mScrollView = (ScrollView) v.findViewById(R.id.cc_scroll_view);

        // Applies the current caption style once at creation so the preview matches the saved
        // settings before any picker is opened.
        updateCCExample();

        // The nine listeners differ only in the PickerType passed to openPicker.
        btnFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(ClosedCaptionPickerDialogFragment.PickerType.FONT);
            }
        });

        btnTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(ClosedCaptionPickerDialogFragment.PickerType.TEXT_SIZE);
            }
        });

        btnTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(ClosedCaptionPickerDialogFragment.PickerType.TEXT_COLOR);
            }
        });

        btnTextOpacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(ClosedCaptionPickerDialogFragment.PickerType.TEXT_OPACITY);
            }
        });

        btnEdgeStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(ClosedCaptionPickerDialogFragment.PickerType.EDGE_STYLE);
            }
        });

        btnHighlightColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(ClosedCaptionPickerDialogFragment.PickerType.HIGHLIGHT_COLOR);
            }
        });

        btnHighlightOpacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(ClosedCaptionPickerDialogFragment.PickerType.HIGHLIGHT_OPACITY);
            }
        });

        btnBackgroundColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(ClosedCaptionPickerDialogFragment.PickerType.BACKGROUND_COLOR);
            }
        });

        btnBackgroundOpacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(ClosedCaptionPickerDialogFragment.PickerType.BACKGROUND_OPACITY);
            }
        });

        // On phones the whole activity is locked to portrait; nothing in this fragment restores
        // the previous orientation when it goes away.
        if (!UIUtils.isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(v);
        // The wrapper from super.onCreateView is returned, not v, because v now lives inside it.
        return view;
    }

    public void updateCCExample() {
        ccView.setStyle();
        // Scrolling to (0, 0) brings the preview at the top of the scroll view back into sight
        // after a style change.
        mScrollView.smoothScrollTo(0, 0);
    }

    private void openPicker(ClosedCaptionPickerDialogFragment.PickerType type) {

        // A new dialog is created on each click, and its type must be set before show so it knows
        // which options to list.
        ClosedCaptionPickerDialogFragment frag = new ClosedCaptionPickerDialogFragment();
        frag.setPickerType(type);

        frag.show(getFragmentManager(), TAG_CC_OPTIONS);
    }

    @Override
    public boolean isContentEmpty() {
        // Always reports content, since this screen has no data that could be empty.
        return false;
    }
}
