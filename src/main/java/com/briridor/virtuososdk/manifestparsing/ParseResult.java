/*
 * Carries the outcome of one manifest parse: either a manifest or an error code with message,
 * where code 0 means no error; subclasses decide how a manifest is stored.
 */
package com.briridor.virtuososdk.manifestparsing;

/** Output of a manifest parse operation */
abstract class ParseResult<T> {
	protected int errorCode;
	protected String errorMsg;
	protected T manifest;
	
	public ParseResult() {
		errorCode = 0;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	public String getErrorMsg() {
		return errorMsg;
	}
	
	public T getManifest() {
		return manifest;
	}
		
	public void setError(String msg, int code) {
		errorCode = code;
		errorMsg = msg;
	}

	public boolean isErrorResult() {
		return manifest == null && errorMsg != null;
	}
		
	public abstract void setManifest(T manifest);
}
