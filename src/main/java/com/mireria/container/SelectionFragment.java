/*
 * Offers a choice between flat and VR playback for one video, then swaps itself for a player
 * fragment with the chosen URL type. The video arrives through the fragment's arguments, set by
 * newInstance, so it survives the fragment being recreated. onCreateView reads it back and wires
 * both the image and the label of each choice to the same action.
 */
package com.mireria.container;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireria.R;

/**
 * Selection Fragment
 *
 * <p>
 *     Select between Mobile and VR Content
 * </p>
 */
public class SelectionFragment extends Fragment {

    /**
     * Create a new instance of SelectionFragment
     * @param jackalopeVideo for the content requested
     * @return a new {@link SelectionFragment}
     */
    public static SelectionFragment newInstance(JackalopeVideo jackalopeVideo) {
        // Create the fragment through newInstance rather than the bare constructor; onCreateView
        // reads getArguments() and needs this bundle to be present.
        final SelectionFragment selectionFragment = new SelectionFragment();

        Bundle bundle = new Bundle();
        // This uses the same key as the activity's intent extra, so one constant names the video
        // in both places.
        bundle.putParcelable(PlayerActivity.DATA_JACKALOPE_VIDEO, jackalopeVideo);
        selectionFragment.setArguments(bundle);

        return selectionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** Inflate this layout to be used **/
        View root = inflater.inflate(R.layout.fragment_selection,
                container, false);

        ImageView ivSelect2d = (ImageView) root.findViewById(R.id.iv_select_2d);
        ImageView ivSelectVr = (ImageView) root.findViewById(R.id.iv_select_vr);
        TextView tvSelect2d = (TextView) root.findViewById(R.id.tv_select_2d);
        TextView tvSelectVr = (TextView) root.findViewById(R.id.tv_select_vr);

        /** Get caller's data **/
        final JackalopeVideo jackalopeVideo = getArguments().getParcelable(PlayerActivity.DATA_JACKALOPE_VIDEO);

        // The 2D image and label both start NORMAL playback, so tapping either part of the choice
        // behaves the same.
        ivSelect2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(jackalopeVideo, PlayerActivity.UrlType.NORMAL);
            }
        });

        tvSelect2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(jackalopeVideo, PlayerActivity.UrlType.NORMAL);
            }
        });

        // The VR image and label both start CARDBOARD playback.
        ivSelectVr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                playVideo(jackalopeVideo, PlayerActivity.UrlType.CARDBOARD);
            }
        });

        tvSelectVr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(jackalopeVideo, PlayerActivity.UrlType.CARDBOARD);
            }
        });

        return root;
    }

    /**
     * replace removes this fragment from fl_root. The transaction is not added to the back stack,
     * so pressing back does not return to the selection screen.
     */
    private void playVideo(JackalopeVideo jackalopeVideo, PlayerActivity.UrlType urlType) {
        getFragmentManager().beginTransaction().
                replace(R.id.fl_root,
                        PlayerFragment.newInstance(jackalopeVideo,
                                urlType)).commit();
    }
}
