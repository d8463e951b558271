package zendesk.support.guide;

import java.util.List;

import m.p.e.f;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

public interface HelpMvp {

    /**
     * The Model interface for interacting with the data layer of Zendesk Support.
     */
    interface Model {

        /**
         * Gets articles' from the data layer with the parameters specified.
         *
         * @param categoryIds list of category ids that articles are in
         * @param sections    list of section ids that articles are in
         * @param combineWith    locales to combine with sdk locale
         * @param callback    callback that is invoked when the operation is done.
         */
        void getArticles(List<Long> categoryIds, List<Long> sections, String[] combineWith, f<List<HelpItem>> callback);

        /**
         * Gets articles' from the data layer with the parameters specified.
         *
         * @param section     section item whose articles are loaded
         * @param combineWith    locales to combine with sdk locale
         * @param callback    callback that is invoked when the operation is done.
         */
        void getArticlesForSection(SectionItem section, String[] combineWith, f<List<ArticleItem>> callback);
    }
}
