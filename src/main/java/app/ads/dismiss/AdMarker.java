/*
 * Empty interface with no members; implementing it adds no method obligations.
 */
package app.ads.dismiss;

public interface AdMarker {
}
