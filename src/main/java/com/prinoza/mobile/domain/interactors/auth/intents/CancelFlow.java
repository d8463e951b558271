/*
 * Authentication intent with no data; only its type carries meaning.
 */
package com.prinoza.mobile.domain.interactors.auth.intents;

public class CancelFlow implements AuthIntent {}
