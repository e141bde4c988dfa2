/*
 * Read-only view of an event exposing its identifier and name.
 */
package analytics.events;

public interface EventInfo {
    String getId();

    String getName();
}
