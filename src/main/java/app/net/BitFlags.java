package app.net;

/**
 * Stores a group of boolean flags as a bitmask
 */
public class BitFlags {
  /**
   * Shared instance whose bits field is public and mutable, so calling addFlag on it changes it
   * for every user.
   */
  public static final BitFlags EMPTY = BitFlags.empty();
  public long bits;

  public BitFlags(long bits) {
    super();
    this.bits = bits;
  }

  /**
   * @return an empty object
   */
  public static BitFlags empty() {
    return newEmpty();
  }

  public static BitFlags newEmpty() {
    return new BitFlags(0x0L);
  }

  public BitFlags addFlag(int flag) {
    this.bits |= flag;
    return this;
  }

  public boolean hasFlag(int flag) {
    // True only when every bit in the mask is set; a mask of 0 always matches.
    return (this.bits & flag) == flag;
  }
}
