/*
 * Supplies a map of header names to values on request.
 */
package analytics.events;

import java.util.HashMap;

public interface HeaderProvider {
    HashMap<String, String> getHeaders();
}
