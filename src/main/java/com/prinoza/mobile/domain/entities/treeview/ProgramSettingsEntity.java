/*
 * Holds two sort directions for a program, one for seasons and one for the episodes of the latest
 * season; both start as ASCENDING and stay so until a setter replaces them.
 */
package com.prinoza.mobile.domain.entities.treeview;

public class ProgramSettingsEntity {

    private Order seasonDisplayOrder = Order.ASCENDING;

    private Order latestSeasonEpisodeOrder = Order.ASCENDING;

    public Order getLatestSeasonEpisodeOrder() {
        return latestSeasonEpisodeOrder;
    }

    public Order getSeasonDisplayOrder() {
        return seasonDisplayOrder;
    }

    /**
     * Stores the value as given, with no null check.
     */
    public void setLatestSeasonEpisodeOrder(final Order latestSeasonEpisodeOrder) {
        this.latestSeasonEpisodeOrder = latestSeasonEpisodeOrder;
    }

    public void setSeasonDisplayOrder(final Order seasonDisplayOrder) {
        this.seasonDisplayOrder = seasonDisplayOrder;
    }

    @Override
    public String toString() {
        return "ProgramSettingsEntity{" +
                "seasonDisplayOrder=" + seasonDisplayOrder +
                ", latestSeasonEpisodeOrder=" + latestSeasonEpisodeOrder +
                '}';
    }
}
