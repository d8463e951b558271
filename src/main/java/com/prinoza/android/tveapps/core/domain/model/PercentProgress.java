package com.prinoza.android.tveapps.core.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Watch progress in percent (0..100). Progress below {@code minVisible} does not count as progress,
 * so no bar is drawn for it. A Java class, so that Kotlin callers can read {@code isComplete} as a
 * property and call {@code isComplete()}.
 */
public final class PercentProgress implements Parcelable {

    public static final int COMPLETE = 100;

    private final int value;
    private final int minVisible;

    public PercentProgress(int value, int minVisible) {
        this.value = value;
        this.minVisible = minVisible;
    }

    public PercentProgress(int value) {
        this(value, 1);
    }

    public PercentProgress() {
        this(0);
    }

    public int getValue() {
        return value;
    }

    public boolean isComplete() {
        return value >= COMPLETE;
    }

    public boolean getHasProgress() {
        return value > 0 && value >= minVisible;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PercentProgress
                && ((PercentProgress) other).value == value
                && ((PercentProgress) other).minVisible == minVisible;
    }

    @Override
    public int hashCode() {
        return 31 * value + minVisible;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeInt(minVisible);
    }

    public static final Creator<PercentProgress> CREATOR = new Creator<PercentProgress>() {
        @Override
        public PercentProgress createFromParcel(Parcel source) {
            return new PercentProgress(source.readInt(), source.readInt());
        }

        @Override
        public PercentProgress[] newArray(int size) {
            return new PercentProgress[size];
        }
    };
}
