package com.prinoza.watch.ui.stickyheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A {@link ListAdapter} that presents the GridView with sub sections, each under a header.
 */
public interface StickyGridHeadersBaseAdapter extends ListAdapter {
    /**
     * Gets the number of headers needed to show in the grid.
     * @return The number of headers.
     */
    public int getNumHeaders();

    /**
     * Gets the number of items in a given header.
     * @param header The header
     * @return The number of items in the given header.
     */
    public int getCountForHeader(int header);

    /**
     * Gets a View that displays the header data at the specified position in the data set.
     * @param header The header
     * @param convertView The converted view
     * @param parent The parent view group
     * @return View that displays the header data for the give header.
     */
    public View getHeaderView(int header, View convertView, ViewGroup parent);
}
