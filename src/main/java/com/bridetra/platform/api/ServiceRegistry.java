package com.bridetra.platform.api;

/**
 * This is Service map, it could hold all services
 *
 */
public class ServiceRegistry {
    private JsonRequests first;

    private ResponseParser second;

    private static ServiceRegistry instance = null;

    /**
     * Both services are built eagerly here, so the first call to getFirst or getSecond also
     * creates the other.
     */
    private ServiceRegistry() {
        first = null;
        second = null;
        first = new JsonRequests(
                );
        second = new ResponseParser();
    }

    public static JsonRequests getFirst() {
        return ServiceRegistry.getInstance().fetchFirst();
    }

    public static ResponseParser getSecond() {
        return ServiceRegistry.getInstance().fetchSecond();
    }

    /**
     * Synchronized so concurrent first calls build only one registry. Every later call still takes
     * the class lock.
     */
    private synchronized static ServiceRegistry getInstance() {
        if (instance == null) {
            instance = new ServiceRegistry();
        }
        return instance;
    }

    private JsonRequests fetchFirst() {
        return first;
    }

    private ResponseParser fetchSecond() {
        return second;
    }

}
