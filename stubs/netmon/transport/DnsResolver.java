// Stand-in for the network-monitoring SDK's DNS helper (netmon.transport; not served by any registry): the system's answer is used as it is and there is no fallback resolver.
package netmon.transport;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

public final class DnsResolver {
    private DnsResolver() {
    }

    public static List<InetAddress> resolve(String host, String originalHost, List<InetAddress> systemAddresses) {
        return systemAddresses;
    }

    public static List<InetAddress> fallbackLookup(String host) {
        return Collections.emptyList();
    }
}
