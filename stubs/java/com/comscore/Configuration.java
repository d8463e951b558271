/* Stand-in for the comScore SDK 6.x configuration: keeps the publishers and the application name. See Analytics. */
package com.comscore;

import java.util.ArrayList;
import java.util.List;

public class Configuration {
    private final List<String> publishers = new ArrayList<>();
    private String applicationName;

    public void addClient(PublisherConfiguration client) { publishers.add(client.getPublisherId()); }

    public void setApplicationName(String name) { applicationName = name; }

    @Override
    public String toString() { return "publishers=" + publishers + " application=" + applicationName; }
}
