/*
 * Converts a resolved string into a value of the parameter type.
 */
package com.prinoza.mobile.domain.entities.metadata;

public interface IMetadataTransformer<T> {
    T transform(String resolveValue);
}
