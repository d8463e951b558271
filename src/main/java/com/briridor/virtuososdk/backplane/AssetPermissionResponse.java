/*
 * Turns a back-plane permission reply into a permission result for one asset. The JSON constructor
 * maps the numeric response code to a permission code. It then reads the download limits, the
 * account and asset totals and the per-device download lists, and may turn an explicit refusal
 * into a denial. The getters and `friendlyName` only read the state that the constructors set.
 * Instances can also be restored from a Base64 string through `fromBase64`.
 */
package com.briridor.virtuososdk.backplane;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IAssetPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class presents the response from a permission request
 */
public final class AssetPermissionResponse implements IAssetPermission {

    private static final long serialVersionUID = 596208465066242890L;
    /**
     * `Integer.MIN_VALUE` marks a count or code that has not been set; the JSON constructor
     * replaces the permission code in every branch of its switch.
     */
    protected int mPermissionCode = Integer.MIN_VALUE;
    protected int mAccountTotal	= Integer.MIN_VALUE;
    protected int mAssetTotal = Integer.MIN_VALUE;
    protected boolean mCanDownload = false;
    protected int mResponseCode = Integer.MIN_VALUE;
    /**
     * These limits stay `Integer.MIN_VALUE` when no JSON message is given, and they become -1 when
     * the message lacks the matching key.
     */
    protected int mResponseMDA = Integer.MIN_VALUE;
    protected int mResponseMAD = Integer.MIN_VALUE;
    protected int mResponseMAC = Integer.MIN_VALUE;
    /**
     * This is set only when the mapped permission code is 16 and a `response_header` object
     * exists; when it is non-null it replaces the `friendlyName` lookup.
     */
    protected String mResponseCustomMessage = null;
	/**
	 * Only the JSON constructor fills these lists; the getters return the same list objects, so
	 * callers see the live contents.
	 */
	protected final List<IDownloadsPerDevice> mAccountDownloadsPerDevice = new ArrayList<>();
	protected final List<IAssetDownloadsPerDevice> mAssetDownloadsPerDevice = new ArrayList<>();

	protected AssetPermissionResponse() {}

    /**
     * constructor creates a new permissions object from the given values.
     */
    public AssetPermissionResponse(int permissionCode, int accountTotal, int assetTotal) {
        // The response code stays `Integer.MIN_VALUE` here, so `getAssetStatus` returns 15 for
        // objects built this way, and both device lists stay empty.
        this();
        mPermissionCode = permissionCode;
        mAccountTotal = accountTotal;
        mAssetTotal = assetTotal;
    }
	
    /**
     * A non-static inner class that holds one device's id and its total download count for the
     * account-level list.
     */
    private class DeviceDownloads implements IDownloadsPerDevice, Serializable {
		private static final long serialVersionUID = -8769923656940229202L;
		protected String deviceId;
        protected int totalDownloads;

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public int getTotalDeviceDownloads() {
            return totalDownloads;
        }

		@Override
        public String toString() {
            return "{ \"mDeviceId\":\"" + deviceId + "\", \"mTotalDownloads\":" + totalDownloads + "}";
        }

        private DeviceDownloads(String deviceId, int totalDownloads) {
            this();
            this.deviceId = deviceId;
            this.totalDownloads = totalDownloads;
        }

        private DeviceDownloads() {
        }
    }

    /**
     * Adds current and pending counts for entries in the asset-level list.
     */
    private class AssetDeviceDownloads extends DeviceDownloads implements IAssetDownloadsPerDevice {
		private static final long serialVersionUID = 3147918266926855465L;
		private int currentDownloads;
        private int pendingDownloads;

        @Override
        public int getCurrentDownloads() {
            return currentDownloads;
        }

        @Override
        public int getPendingDownloads() {
            return pendingDownloads;
        }

		@Override
        public String toString() {
            return "{ \"mDeviceId\":\"" + deviceId + "\", \"mTotalDownloads\":" + totalDownloads
                    + ", \"mCurrentDownloads\":" + currentDownloads
                    + ", \"mPendingDownloads\":" + pendingDownloads + "}";
        }

        private AssetDeviceDownloads(String deviceId, int totalDownloads, int currentDownloads, int pendingDownloads) {
            super(deviceId, totalDownloads);
            this.currentDownloads = currentDownloads;
            this.pendingDownloads = pendingDownloads;
        }
    }
	
	/**
	 * Adds one entry for each element of the array that is a JSON object and skips any other
	 * element; a missing count becomes `Integer.MIN_VALUE`. A null array adds nothing.
	 */
	private void addAssetDownloadsPerDevice(final JSONArray container, final List<IAssetDownloadsPerDevice> dpd) {
        if (container != null) {
            final int size = container.length();
            JSONObject jobj1;
            for (int i = 0; i < size; i++) {
                jobj1 = container.optJSONObject(i);
                if (jobj1 != null) {
                    dpd.add(new AssetDeviceDownloads(jobj1.optString("device"),
                            jobj1.optInt("total_downloads", Integer.MIN_VALUE),
                            jobj1.optInt("current_downloads", Integer.MIN_VALUE),
                            jobj1.optInt("pending_downloads", Integer.MIN_VALUE)));
                }
            }
        }
    }

    /**
     * Works the same way as the asset variant but reads only the device and `total_downloads`
     * keys.
     */
    private void addAccountDownloadsPerDevice(final JSONArray container, final List<IDownloadsPerDevice> ddp) {
        if (container != null) {
            final int size = container.length();
            JSONObject jobj1;
            for (int i = 0; i < size; i++) {
                jobj1 = container.optJSONObject(i);
                if (jobj1 != null) {
                    ddp.add(new DeviceDownloads(jobj1.optString("device"),
                            jobj1.optInt("total_downloads", Integer.MIN_VALUE)));
                }
            }
        }
    }

    /**
	 * Create a response from the JSON message received from the back plane
	 * @param jsonMessage the received JSON message, may be null
	 * @param responseCode the response code
	 */
	AssetPermissionResponse(JSONObject jsonMessage, int responseCode) {
		this();
        mResponseCode = responseCode;
        // Maps the response code to a permission code: 0 stays 0, -64 gives 17, -63 gives -2, -62
        // gives 14 and -61 gives 13. Any other positive code gives 16 and any other negative code
        // gives -2, so 403 gives 16 and -5 gives -2.
        switch (responseCode) {
            case 0:
                mPermissionCode = 0;
                break;
            case -64:
                mPermissionCode = 17;
                break;
            case -63:
                mPermissionCode = -2;
                break;
            case -62:
                mPermissionCode = 14;
                break;
            case -61:
                mPermissionCode = 13;
                break;
            default:
               if (responseCode > 0) {
                   mPermissionCode = 16;
               }  else {
                   mPermissionCode = -2;
               }
                break;
        }
		// With a null message only the two codes are set; the totals stay `Integer.MIN_VALUE` and
		// the lists stay empty.
		if (jsonMessage != null) {
			// permission JSON fields
		    boolean hasDownloadAllowed = jsonMessage.has("download_allowed");
			mCanDownload = jsonMessage.optBoolean("download_allowed", false);
            mResponseMDA = jsonMessage.optInt("account_max", -1);
            mResponseMAD = jsonMessage.optInt("asset_max", -1);
            mResponseMAC = jsonMessage.optInt("copies_max", -1);
			
			JSONObject accountJson = jsonMessage.optJSONObject("account");
			JSONObject assetJson = jsonMessage.optJSONObject("asset");
			JSONObject responseHdr = null;
			if (accountJson != null) {
				// `optInt` without a default gives 0 when the key is absent, unlike the device
				// entries, which fall back to `Integer.MIN_VALUE`.
				mAccountTotal = accountJson.optInt("total_downloads");
                addAccountDownloadsPerDevice(accountJson.optJSONArray("downloads"), mAccountDownloadsPerDevice);
			}
			if (assetJson != null) {
			    mAssetTotal = assetJson.optInt("total_downloads");
                addAssetDownloadsPerDevice(assetJson.optJSONArray("downloads"), mAssetDownloadsPerDevice);
			}

            // This check runs before the refusal override, so a download refused under code 0
            // never picks up `response_string`.
            if (mPermissionCode == 16) {
                responseHdr = jsonMessage.optJSONObject("response_header");
                if (responseHdr != null) {
                    mResponseCustomMessage = responseHdr.optString("response_string");
                }
            }

			// server explicitly refused the download although the response itself was successful
			if (hasDownloadAllowed && !mCanDownload && (mPermissionCode == 0)) {
                // For example, code 0 with `download_allowed` false yields response code -300 and
                // permission 16. `isPermitted` then returns false, and `getAssetStatus` returns 15
                // because -300 matches no case and is not positive.
                mResponseCode = -300;
				mPermissionCode = 16;
			}
		}
	}

    @Override
    public List<IDownloadsPerDevice> getAccountDownloadsPerDevice() {
        return mAccountDownloadsPerDevice;
    }

    @Override
    public List<IAssetDownloadsPerDevice> getAssetDownloadsPerDevice() {
        return mAssetDownloadsPerDevice;
    }

	@Override
	public int getTotalDownloadsOnAccount() {
		return mAccountTotal;
	}

	@Override
	public int getTotalDownloadsOfAssetAcrossAccount() {
		return mAssetTotal;
	}

	@Override
	public int getResponseCode() {
		return mResponseCode;
	}

	@Override
    public boolean isPermitted() {
    	// Only -1 and 0 count as permitted; the JSON constructor never produces -1, so only the
    	// public constructor can yield it.
    	return (mPermissionCode == -1 || mPermissionCode == 0);
    }

	@Override
    public boolean isDenied() {
    	// Always the exact complement of `isPermitted`, so an unset permission code counts as
    	// denied.
    	return !(isPermitted());
    }

	@Override
    public int getPermission() {
    	return mPermissionCode;
    }

	@Override
    public int getAssetStatus() {
        // Works from the response code rather than the permission code. So -63 falls to the
        // default and returns 15, even though it mapped to permission -2, and code 0 gives 1
        // rather than 0.
        int result = 15;
        switch (mResponseCode) {
            case 0:
                result = 1;
                break;
            case -64:
                result = 17;
                break;
            case -62:
                result = 14;
                break;
            case -61:
            	result = 13;
                break;
            default:
               if (mResponseCode > 0) {
                   result = 16;
               }
                break;
        }
        return result;
    }

	@Override
    public String friendlyName() {
        // A server-supplied message takes priority; otherwise the text comes from the permission
        // code, including 16 set by the refusal override.
        return (mResponseCustomMessage != null ? mResponseCustomMessage : IAssetPermission.PermissionCode.friendlyName(mPermissionCode));
    }

    /**
     * The maximum number of downloads allowed on the account.
     * @return a negative value if not set.
     */
    @Override
    public int getResponseMaxDownloadsPerAccount() {
        return mResponseMDA;
    }

    /**
     * The maximum number of downloads allowed for this asset.
     * @return a negative value if not set.
     */
    @Override
    public int getResponseMaxAssetDownloads() {
        return mResponseMAD;
    }

    /**
     * The maximum number of copies allowed for this asset.
     * @return a negative value if not set.
     */
    @Override
    public int getResponseMaxAssetCopies() {
        return mResponseMAC;
    }

    @Override
    public String toString() {
        // Builds JSON-like text from the two device lists and the three core numbers; the response
        // code and limits are not included.
        return "{AssetPermission:{\"mAccountDownloadsPerDevice\":[" + deviceListToString(mAccountDownloadsPerDevice) +
                "],\" mAssetDownloadsPerDevice\":["+ deviceListToString(mAssetDownloadsPerDevice) +
                "],\" mPermissionCode\":" + mPermissionCode +
         		",\" mAccountTotal\":" + mAccountTotal +
         		",\" mAssetTotal\":" + mAssetTotal + "}";
    }

    /**
     * Joins the elements' `toString` output with commas and no trailing comma; an empty list
     * yields an empty string.
     */
    protected <T> String deviceListToString(List<T> lst) {
    	StringBuffer sb = new StringBuffer();
    	int maxIdx = lst.size();
    	for (int i=0; i<maxIdx; i++) {
    		sb.append(lst.get(i));
			if (i<maxIdx-1) {
				sb.append(",");
			}
    	}
    	return sb.toString();
    }

    public static AssetPermissionResponse fromJson(final JSONObject jobj, final int httpCode) {
        // Delegates to the package-private JSON constructor so that callers outside the package
        // can build instances.
        return  new AssetPermissionResponse(jobj, httpCode);
    }

    public static AssetPermissionResponse fromBase64(final String data) {
        // The decoded object is cast directly, so data that decodes to another type throws
        // `ClassCastException`.
        return (AssetPermissionResponse) Common.Base64Serialization.deserialize(data);
    }
}
