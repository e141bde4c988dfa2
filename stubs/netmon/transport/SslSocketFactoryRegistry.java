// Stand-in for the network-monitoring SDK's TLS socket-factory registry (netmon.transport; not served by any registry): registering does nothing.
package netmon.transport;

import javax.net.ssl.SSLSocketFactory;

public final class SslSocketFactoryRegistry {
    private SslSocketFactoryRegistry() {
    }

    public static void register(SSLSocketFactory factory) {
    }
}
