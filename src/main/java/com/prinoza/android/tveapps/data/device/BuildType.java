/*
 * Build variants, each mapped by Environment.forBuildType to its own set of endpoints.
 */
package com.prinoza.android.tveapps.data.device;

public enum BuildType {
    DEV,
    QA,
    PRODUCTION
}
