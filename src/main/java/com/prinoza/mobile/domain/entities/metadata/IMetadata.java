/*
 * Contract for a value with a type, a string form and a validity check.
 */
package com.prinoza.mobile.domain.entities.metadata;

public interface IMetadata<T> {
    T getType();
    String getValue();
    Boolean isValid();
}
