/*
 * Stored records implement this to convert back into their domain entity.
 */
package com.prinoza.android.tveapps.app.database.model;

public interface IMediaObject<E> {
    E toEntity();
}
