/*
 * An `IOException` subtype with no message or fields of its own.
 */
package app.net;

import java.io.IOException;

public class NetworkException extends IOException {
}
