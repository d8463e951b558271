package zendesk.support.guide;

import java.util.List;

import m.p.e.f;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

public interface HelpCenterMvp {

    /**
     * The model interface for interacting with the data layer of Zendesk Support.
     */
    interface Model {

        /**
         * Searches for Articles from the data layer with the parameters specified.
         *
         * @param categoryIds list of category ids that articles are in
         * @param sectionIds  list of section ids that articles are in
         * @param query       query for search
         * @param locales     search results' locales
         * @param callback    callback that is invoked when the operation is done.
         */
        void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] locales, f<List<SearchArticle>> callback);

        /**
         * Gets help center settings.
         *
         * @param callback callback that is invoked when the operation is done.
         */
        void getSettings(f<HelpCenterSettings> callback);
    }
}
