/*
 * A checked exception that only carries a message string.
 */
package app.net;

public class PayloadException extends Exception {
  public PayloadException(String message) {
    super(message);
  }
}
