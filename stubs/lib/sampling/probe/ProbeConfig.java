// Stand-in for the maker's probe/remote-config SDK (lib.sampling.probe; not served by any registry): the addresses the probe talks to.
package lib.sampling.probe;

import java.util.List;

public interface ProbeConfig {
    String getPrimaryUrl();

    String getBackupUrl();

    String getTestUrl();

    List<String> getHeaders();

    String getUserAgent();

    String getCertificate();

    String getProxy();
}
