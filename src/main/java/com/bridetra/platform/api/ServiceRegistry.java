package com.bridetra.platform.api;

/**
 * This is Service map, it could hold all services
 *
 */
public class ServiceRegistry {
    private JsonRequests requests;

    private ResponseParser parser;

    private static ServiceRegistry instance = null;

    /**
     * Both services are built eagerly here, so the first call to getRequests or getParser also
     * creates the other.
     */
    private ServiceRegistry() {
        requests = null;
        parser = null;
        requests = new JsonRequests(
                );
        parser = new ResponseParser();
    }

    public static JsonRequests getRequests() {
        return ServiceRegistry.getInstance().fetchRequests();
    }

    public static ResponseParser getParser() {
        return ServiceRegistry.getInstance().fetchParser();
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

    private JsonRequests fetchRequests() {
        return requests;
    }

    private ResponseParser fetchParser() {
        return parser;
    }

}
