/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package app.login.session;

public abstract class MarkerBase {
}
