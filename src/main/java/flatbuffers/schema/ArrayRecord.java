/*
 * Builds ArrayRecord tables and a vector of ints with a FlatBufferBuilder, and has writers only,
 * no readers. createArrayRecord opens a table of six slots and adds each field through its add
 * method in the order total, size, count, limit, base, flag, so the one-byte flag goes in last. It
 * then closes the table with endArrayRecord and returns that table's offset in the buffer.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ArrayRecord extends Table {
  /**
   * The builder writes back to front, so elements are pushed from last to first and the finished
   * vector reads in array order. An empty array gives a vector of length zero. This must run
   * before a table is started, since the builder does not allow nesting.
   */
  public static int createValuesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createArrayRecord(FlatBufferBuilder builder,
      int base,
      int limit,
      byte flag,
      int count,
      int size,
      int total) {
    builder.startTable(6);
    addTotal(builder, total);
    addSize(builder, size);
    addCount(builder, count);
    addLimit(builder, limit);
    addBase(builder, base);
    addFlag(builder, flag);
    return endArrayRecord(builder);
  }

  /**
   * Each writer passes its slot number and a default of 0. The builder leaves out a value equal to
   * the default unless it forces defaults, so passing 0 leaves the slot absent.
   */
  public static void addBase(FlatBufferBuilder builder, int baseField) { builder.addInt(0, baseField, (int)0L); }
  public static void addLimit(FlatBufferBuilder builder, int limitField) { builder.addInt(1, limitField, (int)0L); }
  public static void addFlag(FlatBufferBuilder builder, byte flagField) { builder.addByte((short)2, flagField, (byte)0L); }
  public static void addCount(FlatBufferBuilder builder, int countField) { builder.addInt(3, countField, (int)0L); }
  /**
   * Slot 4 uses addOffset, unlike the other ints, which use addInt.
   */
  public static void addSize(FlatBufferBuilder builder, int sizeField) { builder.addOffset(4, sizeField, 0); }
  public static void addTotal(FlatBufferBuilder builder, int totalField) { builder.addInt(5, totalField, (int)0L); }
  public static int endArrayRecord(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
}
