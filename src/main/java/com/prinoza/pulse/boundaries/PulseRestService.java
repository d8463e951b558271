package com.prinoza.pulse.boundaries;

import com.prinoza.pulse.entities.PulseConfig;

/**
 * Provides methods for configuring and interacting with the Retrofit Rest API and Pulse web-service
 */
public interface PulseRestService {
    /**
     * Configures the rest service
     * @param pulseConfig Pulse rest service configuration parameters
     */
    void configure(PulseConfig pulseConfig);

    /**
     * Returns the Retrofit interface used to call the Pulse web-service.
     */
    PulseServiceAPI getService();
}
