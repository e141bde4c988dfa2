package net.jalvovia.error;

import java.io.IOException;

/**
 * I/O exception carrying a message.
 */
public class TransportException extends IOException {
  /**
   * Create a new instance
   *
   * @param msg string describing the exception
   */
  public TransportException(String msg) {
    // The message is passed straight to IOException.
    super(msg);
  }
}
