// Stand-in for the download SDK's asset-permission contract (outside code, not served): the members that
// AssetPermissionResponse and DownloadsPerDevice implement.
package com.briridor.virtuososdk.client;

import java.io.Serializable;
import java.util.List;

public interface IAssetPermission extends Serializable {

    /** Downloads of one device. */
    interface IDownloadsPerDevice {
        String getDeviceId();

        int getTotalDeviceDownloads();
    }

    /** Downloads of one asset on one device. */
    interface IAssetDownloadsPerDevice extends IDownloadsPerDevice {
        int getCurrentDownloads();

        int getPendingDownloads();
    }

    /** The permission codes that the backplane's answers map to. */
    final class PermissionCode {
        public static final int NOT_REQUIRED = -1;
        public static final int PERMITTED = 0;
        public static final int REQUEST_FAILED = -2;
        public static final int ACCOUNT_LIMIT_REACHED = 13;
        public static final int ASSET_LIMIT_REACHED = 14;
        public static final int DENIED = 16;
        public static final int COPY_LIMIT_REACHED = 17;

        private PermissionCode() {}

        public static String friendlyName(int code) {
            switch (code) {
                case NOT_REQUIRED: return "Permission not required";
                case PERMITTED: return "Permitted";
                case REQUEST_FAILED: return "Permission request failed";
                case ACCOUNT_LIMIT_REACHED: return "Account download limit reached";
                case ASSET_LIMIT_REACHED: return "Asset download limit reached";
                case DENIED: return "Denied by the server";
                case COPY_LIMIT_REACHED: return "Asset copy limit reached";
                default: return "Unknown permission code " + code;
            }
        }
    }

    List<IDownloadsPerDevice> getAccountDownloadsPerDevice();

    List<IAssetDownloadsPerDevice> getAssetDownloadsPerDevice();

    int getTotalDownloadsOnAccount();

    int getTotalDownloadsOfAssetAcrossAccount();

    int getResponseCode();

    boolean isPermitted();

    boolean isDenied();

    int getPermission();

    int getAssetStatus();

    String friendlyName();

    int getResponseMaxDownloadsPerAccount();

    int getResponseMaxAssetDownloads();

    int getResponseMaxAssetCopies();
}
