package service.registry

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * The app's service host: services are registered under their interface class at start
 * (the application's service registrant) and looked up by that class under the lock.
 */
object ServiceRegistry {
    val lock: Lock = ReentrantLock()

    val services: MutableMap<Class<*>, Any> = HashMap()

    operator fun set(type: Class<*>, service: Any) {
        lock.lock()
        try {
            // Registering a class again replaces the earlier service.
            services[type] = service
        } finally {
            lock.unlock()
        }
    }

    /**
     * Null when nothing is registered. The cast is unchecked, so a wrong type fails only where the
     * caller uses the service.
     */
    operator fun <T> get(type: Class<T>): T? {
        lock.lock()
        try {
            @Suppress("UNCHECKED_CAST")
            return services[type] as T?
        } finally {
            lock.unlock()
        }
    }
}
