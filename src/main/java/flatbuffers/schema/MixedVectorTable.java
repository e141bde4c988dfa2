/*
 * Reads and writes a FlatBuffers table with a string, a vector of longs and a vector of ints. The
 * string and both vectors must be created in the builder before createMixedVectorTable is called.
 * Readers get the root with getRootAsMixedVectorTable. They then pair each element accessor with
 * its length accessor.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MixedVectorTable extends Table {
  public static MixedVectorTable getRootAsMixedVectorTable(ByteBuffer _bb) { return getRootAsMixedVectorTable(_bb, new MixedVectorTable()); }
  public static MixedVectorTable getRootAsMixedVectorTable(ByteBuffer _bb, MixedVectorTable obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public MixedVectorTable assign(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Returns null rather than an empty string when the field is absent.
   */
  public String slot0() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Element j is read at the vector's data start plus j*8, so j = 2 reads the 8 bytes starting 16
   * bytes in. Callers must keep j below slot1aLength.
   */
  public long slot1a(int j) { int o = __offset(6); return o != 0 ? bb.getLong(__vector(o) + j * 8) : 0; }
  /**
   * Returns 0 for an absent vector, so a loop over the length also works when the field is
   * missing.
   */
  public int slot1aLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public int slot2a(int j) { int o = __offset(8); return o != 0 ? bb.getInt(__vector(o) + j * 4) : 0; }
  public int slot2aLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  /**
   * Its three arguments are offsets, and 0 omits that field.
   */
  public static int createMixedVectorTable(FlatBufferBuilder builder, int slot0, int slot1a, int slot2a) { builder.startTable(3); addSlot2a(builder, slot2a); addSlot1a(builder, slot1a); addSlot0(builder, slot0); return endMixedVectorTable(builder); }

  public static void addSlot0(FlatBufferBuilder builder, int slot0Offset) { builder.addOffset(0, slot0Offset, 0); }
  public static void addSlot1a(FlatBufferBuilder builder, int slot1aOffset) { builder.addOffset(1, slot1aOffset, 0); }
  public static int createSlot1aVector(FlatBufferBuilder builder, long[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addLong(data[i]); return builder.endVector(); }
  public static void addSlot2a(FlatBufferBuilder builder, int slot2aOffset) { builder.addOffset(2, slot2aOffset, 0); }
  public static int createSlot2aVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int endMixedVectorTable(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
}
