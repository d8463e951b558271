/*
 * Gson model for the singleSignOn block of the main config. It holds update, sign-in, sign-up,
 * log-out and silent-status URLs, a user agent string, a list of prompt texts and a maximum prompt
 * count. Every field has a getter and a setter that assign it directly. A key missing from the
 * JSON leaves its field null, or 0 for the count.
 */
package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleSignOn {

    @SerializedName("updateURL")
    @Expose
    private String updateURL;

    @SerializedName("signInURL")
    @Expose
    private String signInURL;

    @SerializedName("signUpURL")
    @Expose
    private String signUpURL;

    @SerializedName("promptCopy")
    @Expose
    private List<String> promptCopy = null;

    @SerializedName("maxPromptCount")
    @Expose
    private int maxPromptCount;

    @SerializedName("logOutURL")
    @Expose
    private String logOutURL;

    @SerializedName("userAgent")
    @Expose
    private String userAgent;

    @SerializedName("silentStatusURL")
    @Expose
    private String silentStatusURL;

    public String getLogOutURL() {
        return logOutURL;
    }

    public int getMaxPromptCount() {
        return maxPromptCount;
    }

    public List<String> getPromptCopy() {
        return promptCopy;
    }

    public String getSignInURL() {
        return signInURL;
    }

    public String getSignUpURL() {
        return signUpURL;
    }

    public String getSilentStatusURL() {
        return silentStatusURL;
    }

    public String getUpdateURL() {
        return updateURL;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setLogOutURL(String logOutURL) {
        this.logOutURL = logOutURL;
    }

    public void setMaxPromptCount(int maxPromptCount) {
        this.maxPromptCount = maxPromptCount;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * getPromptCopy.
     */
    public void setPromptCopy(List<String> promptCopy) {
        this.promptCopy = promptCopy;
    }

    public void setSignInURL(String signInURL) {
        this.signInURL = signInURL;
    }

    public void setSignUpURL(String signUpURL) {
        this.signUpURL = signUpURL;
    }

    public void setSilentStatusURL(String silentStatusURL) {
        this.silentStatusURL = silentStatusURL;
    }

    public void setUpdateURL(String updateURL) {
        this.updateURL = updateURL;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
