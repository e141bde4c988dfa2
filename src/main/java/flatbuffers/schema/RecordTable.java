/*
 * Reads and writes a thirteen-field FlatBuffers table of strings, ints, a byte and longs. Strings
 * must be built before createRecord, which takes their offsets and returns the table offset.
 * getRootAsRecord and the slot accessors read the result back, with null or 0 standing for an
 * absent field.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecordTable extends Table {
  public static RecordTable getRootAsRecord(ByteBuffer _bb) { return getRootAsRecord(_bb, new RecordTable()); }
  public static RecordTable getRootAsRecord(ByteBuffer _bb, RecordTable obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RecordTable assign(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Field n is found at vtable offset 4 + 2n. For example, slot 9 uses 22 and slot 12 uses 28.
   */
  public String slot0() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String slot1() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public int slot2() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public byte slot3() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public String slot4() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public String slot5() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public int slot6() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public long slot9() { int o = __offset(22); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long slot10() { int o = __offset(24); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public String slot11() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public long slot12() { int o = __offset(28); return o != 0 ? bb.getLong(o + bb_pos) : 0; }

  /**
   * Fields are added by size: longs first, then ints and offsets, and the byte last. This keeps
   * alignment padding small as the builder grows backward. Argument order matches slot numbers,
   * not add order. The offset arguments for slots 0, 1, 4, 5 and 11 must already exist in this
   * builder.
   */
  public static int createRecord(FlatBufferBuilder builder, int slot0, int slot1, int slot2, byte slot3, int slot4, int slot5, int slot6, long slot7, long slot8, long slot9, long slot10, int slot11, long slot12) { builder.startTable(13); addSlot12(builder, slot12); addSlot10(builder, slot10); addSlot9(builder, slot9); addSlot8(builder, slot8); addSlot7(builder, slot7); addSlot11(builder, slot11); addSlot6(builder, slot6); addSlot5(builder, slot5); addSlot4(builder, slot4); addSlot2(builder, slot2); addSlot1(builder, slot1); addSlot0(builder, slot0); addSlot3(builder, slot3); return endRecord(builder); }

  /**
   * addOffset stores a relative reference to a string built earlier. An argument of 0 drops the
   * field.
   */
  public static void addSlot0(FlatBufferBuilder builder, int slot0) { builder.addOffset(0, slot0, 0); }
  public static void addSlot1(FlatBufferBuilder builder, int slot1) { builder.addOffset(1, slot1, 0); }
  public static void addSlot2(FlatBufferBuilder builder, int slot2) { builder.addInt(2, slot2, 0); }
  public static void addSlot4(FlatBufferBuilder builder, int slot4) { builder.addOffset(4, slot4, 0); }
  public static void addSlot5(FlatBufferBuilder builder, int slot5) { builder.addOffset(5, slot5, 0); }
  public static void addSlot6(FlatBufferBuilder builder, int slot6) { builder.addInt(6, slot6, 0); }
  /**
   * A byte equal to 0 is not written, and slot3() then returns 0.
   */
  public static void addSlot3(FlatBufferBuilder builder, byte slot3) { builder.addByte(3, slot3, 0); }
  public static void addSlot7(FlatBufferBuilder builder, long slot7) { builder.addLong(7, slot7, 0); }
  public static void addSlot8(FlatBufferBuilder builder, long slot8) { builder.addLong(8, slot8, 0); }
  public static void addSlot9(FlatBufferBuilder builder, long slot9) { builder.addLong(9, slot9, 0); }
  public static void addSlot10(FlatBufferBuilder builder, long slot10) { builder.addLong(10, slot10, 0); }
  public static void addSlot11(FlatBufferBuilder builder, int slot11) { builder.addOffset(11, slot11, 0); }
  public static void addSlot12(FlatBufferBuilder builder, long slot12) { builder.addLong(12, slot12, 0); }
  public static int endRecord(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
}
