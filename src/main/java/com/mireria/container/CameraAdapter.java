/*
 * Fills a list view with one row per camera of a video. Each row shows the camera's name and its
 * one-based number, and the selected row is highlighted. The row count and items are read from the
 * video's camera list on every call, while the selected index is held in the adapter.
 * updateSelection changes that index and asks the list to redraw so the highlight moves. Row views
 * are recycled through a ViewHolder stored in each view's tag.
 */
package com.mireria.container;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireria.R;

import java.util.Locale;

/**
 * Control Panel Adapter
 */
public class CameraAdapter extends BaseAdapter {
    private Context context;
    /**
     * This index is not checked against the list size; an index outside the list leaves no row
     * highlighted.
     */
    private int currentSelection = 0;
    private JackalopeVideo jackalopeVideo;

    /**
     * Adapter for the cameras of a video
     *
     * @param context context
     * @param video video whose cameras are listed
     * @param currentSelection index of the selected camera
     */
    public CameraAdapter(Context context, JackalopeVideo video, int currentSelection) {
        this.context = context;
        this.currentSelection = currentSelection;
        this.jackalopeVideo = video ;
    }

    /**
     * Update Selection
     *
     * @param selection index of the selected camera
     */
    public void updateSelection(int selection) {
        this.currentSelection = selection;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is not cached, so it follows the current size of the video's camera list.
        return jackalopeVideo.getCameras().size();
    }

    @Override
    public Object getItem(int i) {
        return jackalopeVideo.getCameras().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than camera identity.
        return i;
    }

    /**
     * Caches the row's two text views so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView tvCamera;
        TextView tvCameraNumber;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.item_camera, null);

            holder = new ViewHolder();

            holder.tvCameraNumber = (TextView) view.findViewById(R.id.tv_item_camera_number);
            holder.tvCamera = (TextView) view.findViewById(R.id.iv_play_camera);

            view.setTag(holder);
        }
        else {
            // A recycled view already carries the holder that was set in its tag when it was first
            // inflated.
            holder = (ViewHolder) view.getTag();
        }

        // Every row, new or recycled, is refilled here, because a recycled view may still show
        // another camera's text and colors.
        setItems(holder, i);

        return view;
    }

    /**
     * Set Values in Control Panel
     *
     * @param holder ViewHolder of Control Panel
     * @param index index in List
     */
    private void setItems(ViewHolder holder, int index) {

        // The cast assumes the video's camera list holds CameraInfo objects.
        final JackalopeVideo.CameraInfo info = (JackalopeVideo.CameraInfo) getItem(index);

        /** Info to control panel **/
        holder.tvCameraNumber.setText(info.getName());
        // tvCamera shows the one-based position, so index 0 shows "1", while tvCameraNumber shows
        // the name.
        holder.tvCamera.setText(String.format(Locale.getDefault(), "%d", index + 1));

        // Color and drawable both switch on the same comparison, so only the selected row gets
        // blue text and the active drawable.
        int colorId = (currentSelection == index) ? android.R.color.holo_blue_dark : android.R.color.white;
        int driableId = (currentSelection == index) ? R.drawable.camera2_active  : R.drawable.camera_1 ;

        holder.tvCameraNumber.setTextColor(ContextCompat.getColor(context, colorId));
        holder.tvCamera.setTextColor(ContextCompat.getColor(context, colorId));
        holder.tvCamera.setBackground(ContextCompat.getDrawable(context, driableId));
    }

}
