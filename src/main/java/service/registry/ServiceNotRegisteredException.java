package service.registry;

/**
 * Thrown when a service is looked up in the ServiceRegistry before it was registered.
 */
public class ServiceNotRegisteredException extends RuntimeException {
    /**
     * The message names the service, as in "service not registered: Foo".
     */
    public ServiceNotRegisteredException(String serviceName) {
        super("service not registered: " + serviceName);
    }
}
