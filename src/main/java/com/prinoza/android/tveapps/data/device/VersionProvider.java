/*
 * Reports the app version as a fixed number compiled into the class, creating a new Version on
 * each call.
 */
package com.prinoza.android.tveapps.data.device;

import com.prinoza.mobile.domain.boundaries.config.IVersionProvider;
import com.prinoza.mobile.domain.entities.config.Version;

public class VersionProvider implements IVersionProvider {
    @Override
    public Version getCurrentAppVersion() {
        return new Version(38759);
    }
}
