package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.x.a;
import com.google.gson.x.c;

import java.util.List;

/**
 * maxPromptCount defaults to 0 and promptCopy to null when either is absent.
 */
public class SingleSignOn {

    @c("updateURL")
    @a
    private String updateURL;

    @c("signInURL")
    @a
    private String signInURL;

    @c("signUpURL")
    @a
    private String signUpURL;

    @c("promptCopy")
    @a
    private List<String> promptCopy = null;

    @c("maxPromptCount")
    @a
    private int maxPromptCount;

    @c("logOutURL")
    @a
    private String logOutURL;

    @c("userAgent")
    @a
    private String userAgent;

    @c("silentStatusURL")
    @a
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
