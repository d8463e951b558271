/*
 * Holds one public boolean, s1enabled, and has no behaviour.
 */
package com.prinoza.watch.model;

class HasOffersConfig {
    public boolean s1enabled;
}
