/*
 * Writes a FlatBuffers table of four longs and one short. The table's offset comes back from
 * createShortLong.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ShortLongTable extends Table {

  /**
   * The four longs are added before the short, the smallest field, so padding between 8-byte
   * values is avoided. The slot indices given to the builder fix the vtable positions regardless
   * of this order.
   */
  public static int createShortLong(FlatBufferBuilder builder, long slot0, short slot1, long slot2, long slot3, long slot4) { builder.startTable(5); addSlot4(builder, slot4); addSlot3(builder, slot3); addSlot2(builder, slot2); addSlot0(builder, slot0); addSlot1(builder, slot1); return endShortLong(builder); }

  public static void addSlot0(FlatBufferBuilder builder, long slot0) { builder.addLong(0, slot0, 0); }
  public static void addSlot1(FlatBufferBuilder builder, short slot1) { builder.addShort(1, slot1, 0); }
  public static void addSlot2(FlatBufferBuilder builder, long slot2) { builder.addLong(2, slot2, 0); }
  public static void addSlot3(FlatBufferBuilder builder, long slot3) { builder.addLong(3, slot3, 0); }
  public static void addSlot4(FlatBufferBuilder builder, long slot4) { builder.addLong(4, slot4, 0); }
  public static int endShortLong(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
}
