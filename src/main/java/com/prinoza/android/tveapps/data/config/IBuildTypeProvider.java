/*
 * Contract that reports which BuildType the running app was built as.
 */
package com.prinoza.android.tveapps.data.config;

import com.prinoza.android.tveapps.data.device.BuildType;

public interface IBuildTypeProvider {
    BuildType getBuildType();
}
