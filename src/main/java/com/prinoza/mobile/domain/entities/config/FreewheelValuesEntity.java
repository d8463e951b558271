/*
 * Immutable pair of a name and a hash whose equality and hashing both come from the toString text,
 * so two instances are equal exactly when their rendered strings match.
 */
package com.prinoza.mobile.domain.entities.config;

public class FreewheelValuesEntity {
    private final String mvpdHash;
    private final String mvpdName;

    public FreewheelValuesEntity(final String mvpdName, final String mvpdHash) {
        this.mvpdName = mvpdName;
        this.mvpdHash = mvpdHash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (FreewheelValuesEntity.class != obj.getClass())) {
            return false;
        }
        final FreewheelValuesEntity data = (FreewheelValuesEntity) obj;
        // Comparing rendered strings keeps equals consistent with hashCode; any change to toString
        // changes which instances count as equal.
        return toString().equals(data.toString());
    }

    public String getMvpdHash() {
        return mvpdHash;
    }

    public String getMvpdName() {
        return mvpdName;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "FreewheelValuesEntity{" +
                "mvpdName='" + mvpdName + '\'' +
                ", mvpdHash='" + mvpdHash + '\'' +
                '}';
    }
}
