/* Stand-in for the closed core of the AltaVex smart-streaming (QoS analytics) SDK, which no registry serves. */
package com.altavex.smartstreaming;

/** Data the integration hands to the core; the stand-in only records it. */
public class MMPresentationInfo {
}
