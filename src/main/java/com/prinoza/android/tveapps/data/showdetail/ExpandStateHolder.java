/*
 * Tracks which list position is expanded, with -1 meaning none. It keeps at most one property
 * callback per position, so rebinding a position does not stack listeners.
 */
package com.prinoza.android.tveapps.data.showdetail;

import android.util.SparseArray;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ExpandStateHolder extends BaseObservable {
    public static final int INVALID_POSITION = -1;
    private SparseArray<OnPropertyChangedCallback> callbacks = new SparseArray();
    private int expandedItemPosition = -1;

    /**
     * A callback already held for this position is unregistered first, so the new one replaces it
     * rather than adding to it.
     */
    public synchronized void addOnPropertyChangedCallback(int position, OnPropertyChangedCallback callback) {
        OnPropertyChangedCallback oldCallback = this.callbacks.get(position);
        if (oldCallback != null) {
            removeOnPropertyChangedCallback(oldCallback);
        }
        this.callbacks.delete(position);
        this.callbacks.append(position, callback);
        super.addOnPropertyChangedCallback(callback);
    }

    @Bindable
    public int getExpandedItemPosition() {
        return this.expandedItemPosition;
    }

    public boolean isPositionSet() {
        return this.expandedItemPosition != -1;
    }

    public void reset() {
        setExpandedItemPosition(-1);
    }

    public void setExpandedItemPosition(int position) {
        // Toggles the position. With 3 expanded, passing 3 gives -1 and passing 5 gives 5. reset
        // passes -1, which always ends at -1. Observers are notified with id 5 on every call.
        this.expandedItemPosition = this.expandedItemPosition == position ? -1 : position;
        notifyPropertyChanged(5);
    }
}
