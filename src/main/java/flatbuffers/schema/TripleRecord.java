/*
 * Builds a three-slot table of two ints and a byte. The ints go in first and the one-byte flag
 * last, and then endTripleRecord closes the table and returns its offset.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class TripleRecord extends Table {
  public static int createTripleRecord(FlatBufferBuilder builder, int first, int second, byte flag) { builder.startTable(3);
    addSecond(builder, second);
    addFirst(builder, first);
    addFlag(builder, flag);
    return endTripleRecord(builder);
  }

  public static void addFirst(FlatBufferBuilder builder, int firstField) { builder.addInt(0, firstField, (int)0L); }
  public static void addSecond(FlatBufferBuilder builder, int secondField) { builder.addInt(1, secondField, (int)0L); }
  /**
   * A flag of 0 matches the default and leaves slot 2 absent.
   */
  public static void addFlag(FlatBufferBuilder builder, byte flagField) { builder.addByte((short)2, flagField, (byte)0L); }
  public static int endTripleRecord(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
}
