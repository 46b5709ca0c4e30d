/*
 * Groups an API configurator and a monitor configurator, each created once in the constructor, and
 * combines their results into one Configuration. Callers adjust settings through api() and
 * monitor(), then call build(), which builds both parts from whatever state they hold at that
 * moment.
 */
package com.kontakt.proximity.configuration;

import com.kontakt.proximity.domain.model.configuration.ApiConfiguration;
import com.kontakt.proximity.domain.model.configuration.Configuration;
import com.kontakt.proximity.domain.model.configuration.MonitorConfiguration;

/**
 * Main entry point for all Proximity SDK configuration.
 *
 */
public final class Configurator {

    public interface Api {

        Api addHeader(String key, String value);

        Api addParam(String key, String value);

        Api syncInterval(long intervalInMillis);

        ApiConfiguration build();
    }

    public interface Monitor {

        Monitor expirationTime(long expirationTimeInMillis);

        Monitor cycleInterval(long intervalInMillis);

        Monitor cycleLength(long lengthInMillis);

        MonitorConfiguration build();
    }

    /**
     * api() and monitor() return these same instances on every call, so settings made through
     * separate calls accumulate.
     */
    private final Api apiConfigurator;
    private final Monitor monitorConfigurator;

    public Configurator() {
        apiConfigurator = new ApiConfigurator();
        monitorConfigurator = new MonitorConfigurator();
    }

    public Api api() {
        return apiConfigurator;
    }

    public Monitor monitor() {
        return monitorConfigurator;
    }

    /**
     * Can be called again after further changes; each call constructs a new Configuration from the
     * current state.
     */
    public Configuration build() {
        final ApiConfiguration apiConfiguration = apiConfigurator.build();
        final MonitorConfiguration monitorConfiguration = monitorConfigurator.build();

        return new Configuration(apiConfiguration, monitorConfiguration);
    }

}
