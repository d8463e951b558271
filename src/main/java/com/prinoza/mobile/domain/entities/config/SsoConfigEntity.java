/*
 * Mutable holder for sign-in related settings: several URLs, a user agent, a prompt limit and a
 * list of prompt texts. Each is set and read without validation or defaults. No equals or hashCode
 * is defined, so two instances with the same values are still unequal.
 */
package com.prinoza.mobile.domain.entities.config;

import java.util.List;

public class SsoConfigEntity {
    private String logOutURL;
    /**
     * Stays 0 until setMaxPromptCount is called; any int, including a negative one, is accepted as
     * is.
     */
    private int maxPromptCount;
    /**
     * Held by reference: the setter stores the caller's list and the getter returns that same
     * list, so later changes by either side are visible here. It may also be null.
     */
    private List<String> promptCopy;
    private String signInURL;
    private String signUpURL;
    private String silentStatusURL;
    private String updateURL;
    private String userAgent;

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

    public void setLogOutURL(final String logOutURL) {
        this.logOutURL = logOutURL;
    }

    public void setMaxPromptCount(final int maxPromptCount) {
        this.maxPromptCount = maxPromptCount;
    }

    public void setPromptCopy(final List<String> promptCopy) {
        this.promptCopy = promptCopy;
    }

    public void setSignInURL(final String signInURL) {
        this.signInURL = signInURL;
    }

    public void setSignUpURL(final String signUpURL) {
        this.signUpURL = signUpURL;
    }

    public void setSilentStatusURL(final String silentStatusURL) {
        this.silentStatusURL = silentStatusURL;
    }

    public void setUpdateURL(final String updateURL) {
        this.updateURL = updateURL;
    }

    public void setUserAgent(final String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String toString() {
        // Renders the list through string conversion, which prints null when no list was set.
        return "SsoConfigEntity{" +
                "maxPromptCount=" + maxPromptCount +
                ", signInURL='" + signInURL + '\'' +
                ", signUpURL='" + signUpURL + '\'' +
                ", logOutURL='" + logOutURL + '\'' +
                ", updateURL='" + updateURL + '\'' +
                ", silentStatusURL='" + silentStatusURL + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", promptCopy=" + promptCopy +
                '}';
    }
}
