/*
 * Holds the single sign-on state reported by the web page's JavaScript: login flag, mode, user
 * name, id, signature, its timestamp and provider. SsoPrefUtils saves it as JSON with Gson and
 * reads it back.
 */
package com.prinoza.sso;

public class SsoJavascriptResponse {

    /**
     * The dialog keeps itself open only for MODE_REGISTER while loggedIn is false.
     */
    public static final String MODE_REGISTER = "register";
    public static final String MODE_LOGIN = "login";
    public static final String MODE_LOGOUT = "logout";
	public static final String MODE_UPDATE = "update";
	public static final String MODE_SILENT = "silent";

    public boolean loggedIn;
    public String mode;
    public String userName;
    public String uid;
    public long signatureTimestamp;
    public String signature;
    public String provider;

    public SsoJavascriptResponse(){}

    public SsoJavascriptResponse(boolean loggedIn, String mode, String userName, String uid, long signatureTimestamp, String signature, String provider) {

	    this.loggedIn = loggedIn;
	    this.mode = mode;
	    this.userName = userName;
	    this.uid = uid;
	    this.signatureTimestamp = signatureTimestamp;
	    this.signature = signature;
	    this.provider = provider;
    }
}
