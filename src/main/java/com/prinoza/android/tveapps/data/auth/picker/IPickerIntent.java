/*
 * Intents that drive PickerPresenter.bind: clearing the filter, filtering by a query, or replacing
 * the provider list together with the query to apply to it.
 */
package com.prinoza.android.tveapps.data.auth.picker;

import com.prinoza.mobile.domain.entities.auth.MvpdEntity;

import java.util.List;

public interface IPickerIntent {

    class ClearFiltersIntent implements IPickerIntent {
    }

    class FilterIntent implements IPickerIntent {

        private final String query;

        public FilterIntent(String query) {
            this.query = query;
        }

        public String getQuery() {
            return query;
        }

    }

    /**
     * An empty query here makes the presenter show the whole new list instead of filtering it.
     */
    class ProvidersUpdateIntent implements IPickerIntent {

        private final String query;
        private final List<MvpdEntity> providers;

        public ProvidersUpdateIntent(String query, List<MvpdEntity> providers) {
            this.query = query;
            this.providers = providers;
        }

        public List<MvpdEntity> getProviders() {
            return providers;
        }

        public String getQuery() {
            return query;
        }

    }

}
