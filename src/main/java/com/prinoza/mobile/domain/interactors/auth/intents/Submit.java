/*
 * Authentication intent with no fields; its type alone is the signal.
 */
package com.prinoza.mobile.domain.interactors.auth.intents;

public class Submit implements AuthIntent{}
