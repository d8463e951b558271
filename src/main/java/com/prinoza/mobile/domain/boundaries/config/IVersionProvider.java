/*
 * Declares a single accessor returning the current app Version.
 */
package com.prinoza.mobile.domain.boundaries.config;

import com.prinoza.mobile.domain.entities.config.Version;

public interface IVersionProvider {
    Version getCurrentAppVersion();
}
