/*
 * Picks a grid column count from the device type: 3 for tablets and skinny tablets, and 2 for
 * every other type.
 */
package com.prinoza.android.tveapps.data;

import com.prinoza.android.tveapps.data.device.DeviceInfo;
import com.prinoza.android.tveapps.data.device.DeviceType;

public class GridColumnsCountProvider
{
	private final DeviceInfo deviceInfo;

	public GridColumnsCountProvider(DeviceInfo deviceInfo)
	{
		this.deviceInfo = deviceInfo;
	}

	public int getCount()
	{
		if(deviceInfo.getType() == DeviceType.TABLET || deviceInfo.getType() == DeviceType.SKINNY_TABLET)
		{
			return 3;
		}
		else
		{
			return 2;
		}
	}
}
