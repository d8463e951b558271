/*
 * Holds the selected settings EventType as a bindable property, starting at PROFILE.
 */
package com.prinoza.android.tveapps.data.settings;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class SelectedStateHolder extends BaseObservable {
    public static final EventType DEFAULT_EVENT = EventType.PROFILE;
    private EventType selected = DEFAULT_EVENT;

    @Bindable
    public EventType getSelected() {
        return this.selected;
    }

    /**
     * Restores the default without sending a change notification, unlike setSelected.
     */
    public void reset() {
        this.selected = DEFAULT_EVENT;
    }

    public void setSelected(EventType selected) {
        // An unchanged value sends no notification; a new one notifies with binding id 21.
        if (this.selected != selected) {
            this.selected = selected;
            notifyPropertyChanged(21);
        }
    }
}
