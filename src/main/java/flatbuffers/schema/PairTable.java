/*
 * Writes a FlatBuffers table of two int fields.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PairTable extends Table {

  /**
   * A value of 0 is not stored, and readers treat an absent field as 0.
   */
  public static int createPairTable(FlatBufferBuilder builder, int slot0, int slot1) { builder.startTable(2); addSlot1(builder, slot1); addSlot0(builder, slot0); return endPairTable(builder); }

  public static void addSlot0(FlatBufferBuilder builder, int slot0) { builder.addInt(0, slot0, 0); }
  public static void addSlot1(FlatBufferBuilder builder, int slot1) { builder.addInt(1, slot1, 0); }
  public static int endPairTable(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
}
