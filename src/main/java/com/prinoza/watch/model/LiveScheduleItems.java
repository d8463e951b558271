/*
 * Gson wrapper for a schedule response: the entries array fills the item list next to a total
 * count, and only toString exposes these private fields.
 */
package com.prinoza.watch.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class LiveScheduleItems {
        @SerializedName("entries")
        private ArrayList<LiveScheduleItem> liveSheduleItems;
        private int totalNumber;

        @Override
        public String toString() {
            return "LiveScheduleItem [liveSheduleItems=" + liveSheduleItems + ", totalNumber="
                    + totalNumber + "]";
        }
    }
