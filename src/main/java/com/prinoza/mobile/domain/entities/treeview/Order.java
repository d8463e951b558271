/*
 * Sort direction with a lenient lookup by name.
 */
package com.prinoza.mobile.domain.entities.treeview;

public enum Order {

    ASCENDING, DESCENDING;

    /**
     * Matches case-insensitively, so "descending" gives DESCENDING, while null or an unknown name
     * such as "down" gives ASCENDING.
     */
    public static Order getForName(final String name) {
        //Default to ascending
        Order order = ASCENDING;

        final Order[] values = Order.values();
        for (Order aValue : values) {
            if (aValue.name().equalsIgnoreCase(name)) {
                order = aValue;
                break;
            }
        }
        return order;
    }
}
