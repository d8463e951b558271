package com.prinoza.watch.ui.stickyheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A {@link ListAdapter} similar to {@link StickyGridHeadersBaseAdapter} except
 * that the adapter only provides an id for each header.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    /**
     * Gets a unique identifier for the header. The ID must remain the
     * same for the duration of the adapter's existence.
     * @param position position to query for
     * @return A unique ID
     */
    public long getHeaderId(int position);

    /**
     * Gets a View that displays the header data at the specified position in the data set.
     * @param position position to query header view for
     * @param convertView The converted view
     * @param parent The parent view group
     * @return View that displays the header data for the give header.
     */
    public View getHeaderView(int position, View convertView, ViewGroup parent);
}
