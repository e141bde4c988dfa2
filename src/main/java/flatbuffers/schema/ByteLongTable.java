/*
 * Reads and writes a FlatBuffers table with three fields: a byte, a long and a byte. Writers call
 * createByteLongTable on a FlatBufferBuilder and keep the returned offset. Readers wrap finished
 * bytes with getRootAsByteLongTable and call the slot accessors, which find each field through the
 * table's vtable.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteLongTable extends Table {
  public static ByteLongTable getRootAsByteLongTable(ByteBuffer _bb) { return getRootAsByteLongTable(_bb, new ByteLongTable()); }
  /**
   * Sets the caller's buffer to little-endian, reads the root offset at its current position and
   * adds that position. With position 0 and a stored 12, the table starts at byte 12.
   */
  public static ByteLongTable getRootAsByteLongTable(ByteBuffer _bb, ByteLongTable obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public ByteLongTable assign(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * An __offset result of 0 means the field was never written, so 0 is returned.
   */
  public byte slot0() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public long slot1() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public byte slot2() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }

  /**
   * Adds the long before the bytes so the back-to-front builder needs less alignment padding.
   */
  public static int createByteLongTable(FlatBufferBuilder builder, byte slot0, long slot1, byte slot2) { builder.startTable(3); addSlot1(builder, slot1); addSlot2(builder, slot2); addSlot0(builder, slot0); return endByteLongTable(builder); }

  public static void addSlot0(FlatBufferBuilder builder, byte slot0) { builder.addByte(0, slot0, 0); }
  public static void addSlot1(FlatBufferBuilder builder, long slot1) { builder.addLong(1, slot1, 0); }
  public static void addSlot2(FlatBufferBuilder builder, byte slot2) { builder.addByte(2, slot2, 0); }
  public static int endByteLongTable(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
}
