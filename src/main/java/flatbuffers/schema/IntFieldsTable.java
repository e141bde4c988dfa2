/*
 * Writes a five-field FlatBuffers table. Slots 0 and 3 hold plain ints. Slots 1, 2 and 4 hold
 * offsets of objects already built in the same builder.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class IntFieldsTable extends Table {

  /**
   * Offset arguments must come from objects finished before this call, because the builder rejects
   * starting one object inside another. A value of 0, the default, leaves that field out of the
   * table.
   */
  public static int createIntFieldsTable(FlatBufferBuilder builder, int slot0, int slot1, int slot2, int slot3, int slot4) { builder.startTable(5); addSlot4(builder, slot4); addSlot3(builder, slot3); addSlot2(builder, slot2); addSlot1(builder, slot1); addSlot0(builder, slot0); return endIntFieldsTable(builder); }

  public static void addSlot0(FlatBufferBuilder builder, int slot0) { builder.addInt(0, slot0, 0); }
  public static void addSlot1(FlatBufferBuilder builder, int slot1) { builder.addOffset(1, slot1, 0); }
  public static void addSlot2(FlatBufferBuilder builder, int slot2) { builder.addOffset(2, slot2, 0); }
  public static void addSlot3(FlatBufferBuilder builder, int slot3) { builder.addInt(3, slot3, 0); }
  public static void addSlot4(FlatBufferBuilder builder, int slot4) { builder.addOffset(4, slot4, 0); }
  public static int endIntFieldsTable(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
}
