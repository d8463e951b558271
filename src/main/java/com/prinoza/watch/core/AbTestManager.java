package com.prinoza.watch.core;

import android.content.Context;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.utils.LogUtils;
import com.amazon.insights.AmazonInsights;
import com.amazon.insights.Event;
import com.amazon.insights.InsightsCallback;
import com.amazon.insights.InsightsCredentials;
import com.amazon.insights.VariationSet;
import com.amazon.insights.error.InsightsError;

/**
 * Keeps the A/B test state in static fields, so every caller shares one test result for the
 * process.
 */
public class AbTestManager {

    /**
     * Stays false until the variation callback sets it, and is forced false on Kindle devices.
     */
    public static boolean amazonAbTestUseDai = false;  //var to track DAI test
    public static boolean amazonAbTestEnabled = false;  //var to track whether the AB test is enabled


    public static OnAmazonTestInitedListener mOnAmazonTestInitedListener;  //listener for ON test started event
    private static AmazonInsights insightsInstance;  // var to store the instance of the amazon insights
    private static final String TAG = "AbTestManager";

    /**
     * Initializes the AB test
     *
     * @param context
     */
    public static void initABTest(Context context) {

        LogUtils.writeDebugLog(TAG, "AmazonAB - initABTest");


        // Returning here skips the listener entirely, so callers get no onABTestInited call when
        // no test is configured.
        if (AEConfigManager.getConfigObject().amazonABTest == null) {
            LogUtils.writeDebugLog(TAG, "AmazonAB - There is no available test to run");
            return;
        }

        String publicKey = AEConfigManager.getConfigObject().amazonABTest.publicKey;
        String privateKey = AEConfigManager.getConfigObject().amazonABTest.privateKey;

        InsightsCredentials credentials = AmazonInsights.newCredentials(publicKey, privateKey);
        // Must be assigned before runDaiAbTest, which reaches the instance through
        // getAmazonInsightsInstance.
        insightsInstance = AmazonInsights.newInstance(credentials, context);

        runDaiAbTest();
    }


    public static AmazonInsights getAmazonInsightsInstance() {
        return insightsInstance;
    }


    /**
     * Runs the DAI AB test by getting the variation set from the available test.
     * Gets whether the player should use DAI.
     */
    private static void runDaiAbTest() {

        // assign callback that should run on completion
        InsightsCallback mAmazonInsightCallback = new InsightsCallback() {
            @Override
            public void onComplete(Object o) {
                //log completion debug messge
                LogUtils.writeDebugLog(TAG, "AmazonAB - mAmazonInsightCallback - onComplete"); // report on completion

                // The result is cast to VariationSet; a missing "useDAI" variable falls back to
                // false.
                VariationSet variationSet = (VariationSet) o;
                boolean useDAI = variationSet.getVariation("UseDaiTest")
                        .getVariableAsBoolean("useDAI", false);


                //Kindle devices never use DAI
                if (UIUtils.isKindleDevice()) {
                    setUseAmazonDaiTest(false); //set DAI TEST to False
                    LogUtils.writeDebugLog(TAG, "onComplete: UseDaiTest: useDAI=FALSE because of Kindle ");
                } else {
                    setUseAmazonDaiTest(useDAI);  //set DAI TEST to true OR false, method below will handle this.
                    LogUtils.writeDebugLog(TAG, "onComplete: UseDaiTest: useDAI= " + useDAI);
                }

                // The listener must be set before initABTest runs; setAmazonAbTestEnabled assigns
                // it first, and a null listener throws here.
                mOnAmazonTestInitedListener.onABTestInited(true); //send back that the test has Started and Done (ON COMPELTE EVENT))


            }

            @Override
            public void onError(InsightsError insightsError) {
                // check if there is an error
                LogUtils.writeDebugLog(TAG, "AmazonAB - UseDaiTest - onError: " + insightsError.getMessage() );
                // On error amazonAbTestUseDai keeps its previous value, false unless an earlier
                // run set it.
                mOnAmazonTestInitedListener.onABTestInited(false); //send back that the test started, but ERRORED on creating variation set
            }
        };

        LogUtils.writeDebugLog(TAG, "AmazonAB - getABTest()");
        getAmazonInsightsInstance().getABTestClient()
                .getVariations("UseDaiTest")
                .setCallback(mAmazonInsightCallback);

    }

    /**
     * Enables or disables the Amazon AB test; when enabled the test is initialized.
     * @param TF if true the AB test is enabled and started.
     */
    public static void setAmazonAbTestEnabled(boolean TF, Context context, OnAmazonTestInitedListener listener) {
        // Assigned before initABTest so the async callback reports to this listener.
        mOnAmazonTestInitedListener = listener;
        amazonAbTestEnabled = TF;

        if (amazonAbTestEnabled) {
            initABTest(context);
        }
    }


    /**
     * Setter for AbTest use Amazon DAI boolean
     * @param TF if true we will use DAI, don't if not.
     */
    private static void setUseAmazonDaiTest(Boolean TF) {
        amazonAbTestUseDai = TF;
    }




    /**
     * Send an event of "DAI Used" to the Amazon ABTest.
     *
     */

    public static void recordDaiUsedEvent(boolean daiUsed) {


        // A disabled test or a missing test config leaves insightsInstance null, so nothing is
        // sent.
        if (amazonAbTestEnabled && insightsInstance != null) {
            String abTestEvent = "daiUsed";  // we are sending a "daiUsed" event, as a statistic to amazon

            LogUtils.writeDebugLog(TAG, "AmazonAB - recordDaiUsedEvent()");

            Event dai_used = AbTestManager.getAmazonInsightsInstance().getEventClient().createEvent(abTestEvent);  //create the event with the amazon instance

            AbTestManager.getAmazonInsightsInstance().getEventClient().recordEvent(dai_used);  //register the event with the amazon instance
            // Each call records and submits one "daiUsed" event.
            AbTestManager.getAmazonInsightsInstance().getEventClient().submitEvents(); //submit the event

        }
    }


    /**
     * Get the current variables & values of the all the tests (use for logging and ANALYTICS)
     */
    public static String getTestParamsString() {
        return  "UseDAITest: " + amazonAbTestUseDai ;
    }


    /**
     * Get the AB group name. Used for ANALYTICS group name parameter and LOGS
     */
    public static String getABTestGroupStringForAnalytics() {

        // Derived only from the flag, so Kindle devices and failed or disabled tests report as the
        // control group.
        if(amazonAbTestUseDai) {
            return "Android DAI TEST GROUP";
        } else {
            return "Android DAI CONTROL GROUP";
        }
    }




    /**
     * OnAbTestInitedListener Interface
     * Callbacks from this listener will tell us if the test was successfully started or not started
     * This listener will only be fired if there was an attempt to set up a test.
     */
    public interface OnAmazonTestInitedListener {
        void onABTestInited(Boolean success);
    }
}
