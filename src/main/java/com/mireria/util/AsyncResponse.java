/*
 * Callback through which an asynchronous task hands back its string result.
 */
package com.mireria.util;

public interface AsyncResponse {
    public void processFinish(String output);
}
