package com.briridor.virtuososdk.client.builders;

import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;

import java.net.URL;
import java.util.Set;

/**
 * Base abstract class for all Asset Builder types
 */
abstract public class AssetBuilder<T>
{

    /**
     * Enum of the type of assets the Virtuoso Sdk supports
     */
    public enum AssetParamsType
    {
        /**
         * File based asset
         * <p>
         * @see FileAsset
         */
        FILE,
        /**
         * Apple HLS asset
         * <p>
         * @see HLSAsset
         */
        HLS,
        /**
         * Microsoft HSS Asset
         * @deprecated HSS support has been deprecated
         */
        @Deprecated
                HSS,
        /**
         * MPEG Dash asset
         * <p>
         * @see MPDAsset
         */
        MPDASH
    }
    protected String aId;
    protected URL url;
    /**
     * Desired video bitrate in bps. It starts at 1, the default the builder docs describe.
     */
    protected int br = 1;
    protected boolean add;
    protected String plName;
    protected Set<String> rf;
    protected boolean auto = false;
    protected ISegmentedAssetFromParserObserver aO;
    protected IQueue.IQueuedAssetPermissionObserver pO;
    protected String md;
    protected int as = 0;
    protected boolean fp = false;
    /**
     * Both expiry values stay at -1 unless a builder sets them. Every asset type uses the same
     * fields.
     */
    protected long ead = -1;
    protected long eap = -1;
    /**
     * Availability window defaults: a start of -1 means available at once, and an end of
     * Long.MAX_VALUE means no end.
     */
    protected long sw = -1;
    protected long ew = Long.MAX_VALUE;
    /**
     * Download limit: -1 is unlimited, 0 allows no downloads, and a value above 0 is a count.
     */
    protected int adl = -1;

    /**
     * The constructor is package-private, so only builders in this package can extend this class.
     */
    AssetBuilder() {}

    /**
     * Validates that the resolution filters being passed conform to the correct format.
     * @return Boolean indicating if the resolution filters being used are valid.
     */
    protected boolean validateResolutionFilters() {
        // The resolution format needs to be <width>x<height>
        if (rf != null && rf.size() > 0) {
            // Each entry must be "<width>x<height>" with a lowercase x. For example, "1920x1080"
            // splits into 1920 and 1080, while "1920X1080" or "1920x" gives one part and fails.
            for (String value : rf) {
                String[] vals = value.split("x");
                if (vals.length != 2) {
                    return false;
                } else {
                    try {
                        // Values are parsed only to check that they are integers. "x1080" fails
                        // here because the empty width does not parse.
                        int width = Integer.parseInt(vals[0]);
                        int height = Integer.parseInt(vals[1]);
                        if (Logger.shouldLog(3)) {
                            Logger.d("Resolution filter set for " + width + " x " + height);
                        }
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
            }
        }
        // A null or empty set counts as valid.
        return true;
    }

    /**
     * Build the new asset.  Override in the concrete builder derived classes to return specific types.
     * 
     * @return An asset params of derived type T. 
     */
    public abstract T build();
}
