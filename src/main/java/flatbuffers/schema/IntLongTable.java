/*
 * Writes a three-field FlatBuffers table whose first slot is an offset and whose other two slots
 * are longs. It also provides a helper that builds a long vector.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class IntLongTable extends Table {

  public static int createIntLongTable(FlatBufferBuilder builder, int slot0, long slot1, long slot2) { builder.startTable(3); addSlot2(builder, slot2); addSlot1(builder, slot1); addSlot0(builder, slot0); return endIntLongTable(builder); }

  public static void addSlot0(FlatBufferBuilder builder, int slot0) { builder.addOffset(0, slot0, 0); }
  public static void addSlot1(FlatBufferBuilder builder, long slot1) { builder.addLong(1, slot1, 0); }
  public static void addSlot2(FlatBufferBuilder builder, long slot2) { builder.addLong(2, slot2, 0); }
  public static int endIntLongTable(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
  /**
   * The builder writes back to front, so elements are added last-first to leave data[0] at index
   * 0. The vector must be finished before startTable.
   */
  public static int createLongVector(FlatBufferBuilder builder, long[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addLong(data[i]); return builder.endVector(); }
}
