/*
 * Abstract base for tiles in a show grid that orders them by title while ignoring a leading "The",
 * and that holds the slug, header title and subscription location they share; subclasses supply
 * the sort title and the tile type.
 */
package com.prinoza.mobile.domain.entities.showgrid;

public abstract class GridTile implements Comparable<GridTile> {

    public static final String DETERMINER = "The";

    private String subscriptionLocation;

    private String slug;

    private String headerTitle;

    /**
     * Removes "The" only as a whole leading word, case-sensitively: "The Wire" gives "Wire" and
     * "The" gives "", while "Theater" and "the Wire" are returned unchanged.
     */
    private String stripDeterminerFromStart(final String s) {
        String toStrip = s;
        // Testing the length before charAt keeps a title of exactly "The" from being read past its
        // end.
        if (toStrip.startsWith(DETERMINER) && (toStrip.length() == DETERMINER.length()
                || Character.isWhitespace(toStrip.charAt(DETERMINER.length())))) {
            toStrip = toStrip.substring(DETERMINER.length()).trim();
        }
        return toStrip;
    }

    /**
     * Compares the stripped titles with case-sensitive String.compareTo, so getSortByTitleField
     * must not return null for either tile.
     */
    @Override
    public int compareTo(final GridTile another) {
        final String stripMe = stripDeterminerFromStart(getSortByTitleField());
        final String compareMe = stripDeterminerFromStart(another.getSortByTitleField());
        return stripMe.compareTo(compareMe);
    }

    @Override
    public boolean equals(final Object o) {
        return super.equals(o);
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getSlug() {
        return slug;
    }

    public abstract String getSortByTitleField();

    public String getSubscriptionLocation() {
        return subscriptionLocation;
    }

    public abstract TILETYPE getTileType();

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setHeaderTitle(final String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setSlug(final String slug) {
        this.slug = slug;
    }

    public void setSubscriptionLocation(final String subscriptionLocation) {
        this.subscriptionLocation = subscriptionLocation;
    }

    public enum TILETYPE {
        SERIES, SPECIAL, MOVIE, HEADER
    }
}
