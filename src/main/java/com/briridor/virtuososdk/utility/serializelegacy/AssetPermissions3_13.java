/*
 * Holds a serializable record of the download permission for one asset: a permission code, account
 * and asset download totals, raw response limits, and per-device download counts. The protected
 * constructor sets every int field to Integer.MIN_VALUE to mark it unset, and code in the same
 * package then fills the protected fields. The getters expose those fields through
 * IAssetPermission, and getAssetStatus turns the response code into a status number. toString uses
 * deviceListToString to print both device lists as JSON-like text.
 */
package com.briridor.virtuososdk.utility.serializelegacy;

import com.briridor.virtuososdk.client.IAssetPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class AssetPermissions3_13 implements IAssetPermission, Serializable
{
	/**
	 * Previously serialized instances deserialize only while this value stays unchanged.
	 */
	public static final long serialVersionUID = 6359586621815453295L;

	/**
	 * This is a non-static inner class, so each instance keeps a reference to its enclosing
	 * AssetPermissions3_13, and serializing it also serializes that outer object.
	 */
	public class DownloadsPerDevice implements IDownloadsPerDevice, Serializable
	{
		private static final long serialVersionUID = -8769923656940229202L;

		@Override
		public String getDeviceId() {
			return mDeviceId;
		}

		@Override
		public int getTotalDeviceDownloads() {
			return mTotalDownloads;
		}
		
		@Override
		public String toString() {
			return "{ \"mDeviceId\":\""+mDeviceId+"\", \"mTotalDownloads\":"+mTotalDownloads+"}";
		}

		//==============================
		// Instances Vars
		//==============================
		protected String mDeviceId;
		protected int mTotalDownloads;	
	}
	
	/**
	 * Adds current and pending counts to the inherited device id and total. Its toString writes
	 * out all four fields itself instead of calling super.
	 */
	public class AssetDownloadsPerDevice extends DownloadsPerDevice implements IAssetDownloadsPerDevice
	{
		private static final long serialVersionUID = 3147918266926855465L;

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
			return "{ \"mDeviceId\":\""+mDeviceId+"\", \"mTotalDownloads\":"+mTotalDownloads+", \"mCurrentDownloads\":"+currentDownloads+", \"mPendingDownloads\":"+pendingDownloads+"}";
		}

		//==============================
		// Instances Vars
		//==============================
		private int currentDownloads;
		private int pendingDownloads;	
	}

	//==============================
	// Instances Methods and Vars
	// IAssetPermission interface
	//==============================
	public boolean isPermitted() { return ((mPermissionCode == -1) || (mPermissionCode == 0)); }
	public boolean isDenied() { return !isPermitted(); }
	public int getPermission() { return mPermissionCode; }
	public int getTotalDownloadsOnAccount() { return mAccountTotal; }
	public int getTotalDownloadsOfAssetAcrossAccount() { return mAssetTotal; }
	public int getAssetStatus() {
		int returnValue;
		// For example, a response code of 5 falls to the default branch and gives 16. Both -63 and
		// the unset Integer.MIN_VALUE give 15.
		switch ( mResponseCode )
		{
		case 0:
				returnValue = 1;
				break;
		case -64:
				returnValue = 17;
				break;
		case -62:
				returnValue = 14;
				break;
		case -61:
				returnValue = 13;
				break;
		default:
			// positive codes map to 16, any other code (including -63) to 15
			if ( mResponseCode > 0 )
			{
				returnValue = 16;
			}
			else
			{
				returnValue = 15;
			}
				break;
		}
		return returnValue;
	}
	public int getResponseCode() { return mResponseCode; }
	public int getResponseMaxDownloadsPerAccount() { return mResponseMDA; }
	public int getResponseMaxAssetDownloads() { return mResponseMAD; }
	/**
	 * Always returns -1, because no field backs this value.
	 */
	public int getResponseMaxAssetCopies() { return -1;}
	/**
	 * A non-null custom message takes precedence over the name derived from the permission code.
	 */
	public String friendlyName() { return (mResponseCustomMessage == null ? PermissionCode.friendlyName( mPermissionCode ) : mResponseCustomMessage); }
	@Override
	public List<IDownloadsPerDevice> getAccountDownloadsPerDevice() { return mAccountDownloadsPerDevice; }
	@Override
	public List<IAssetDownloadsPerDevice> getAssetDownloadsPerDevice() { return mAssetDownloadsPerDevice; }

	/**
	 * Joins the elements' toString values with commas and adds none after the last element: [a, b]
	 * gives "a,b", and an empty list gives an empty string.
	 */
	protected <T> String deviceListToString(List<T> list)
	{
		StringBuffer buf = new StringBuffer();
		final int listSize = list.size();
		for ( int i = 0; i < listSize; ++i )
		{
			buf.append( list.get( i ) );
			if ( i < listSize-1 ) buf.append(",");
		}
		return buf.toString();

	}

	@Override
	public String toString() {
		// Only the device lists, the permission code and the two totals are printed; the response
		// fields and the custom message are left out.
		return "{AssetPermission:{"
				+ "\"mAccountDownloadsPerDevice\":[" + deviceListToString( mAccountDownloadsPerDevice ) +"],"
				+ "\" mAssetDownloadsPerDevice\":[" + deviceListToString( mAssetDownloadsPerDevice ) +"],"
				+ "\" mPermissionCode\":" + mPermissionCode
				+ ",\" mAccountTotal\":" + mAccountTotal
				+ ",\" mAssetTotal\":" + mAssetTotal
				+ "}";
	}

	/**
	 * mCanDownload starts false, and none of the getters in this class read it.
	 */
	protected AssetPermissions3_13()
	{
		mPermissionCode = Integer.MIN_VALUE;
		mAccountTotal = Integer.MIN_VALUE;
		mAssetTotal = Integer.MIN_VALUE;
		mCanDownload = false;
		mResponseCode = Integer.MIN_VALUE;
		mResponseMDA = Integer.MIN_VALUE;
		mResponseMAD = Integer.MIN_VALUE;
		mResponseCustomMessage = null;
	}

	//==============================
	// Instances Vars
	//==============================
	protected int mPermissionCode;
	protected int mAccountTotal;
	protected int mAssetTotal;
	protected boolean mCanDownload;
	protected int mResponseCode;
	protected int mResponseMDA;
	protected int mResponseMAD;
	protected String mResponseCustomMessage;
	
	/**
	 * The final lists start empty, so their getters never return null; callers fill them in place.
	 */
	protected final List<IDownloadsPerDevice> mAccountDownloadsPerDevice = new ArrayList<IDownloadsPerDevice>();
	protected final List<IAssetDownloadsPerDevice> mAssetDownloadsPerDevice = new ArrayList<IAssetDownloadsPerDevice>();

}
