/*
 * Writes float vectors and a four-slot VectorRecord table, and reads them back. The vectors are
 * built first with createFloatVector or createFloatArray, and their offsets then go into slots 0
 * and 1 through addIndex and addSize. createRecord adds the long stamp, then total, size and
 * index, and closes the table. getRootAsVectorRecord points an instance at the root table, and the
 * pairs indexLength/index and sizeLength/size read the two vectors element by element.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VectorRecord extends Table {
  /**
   * Pushes the floats from last to first, so the finished vector reads in array order.
   * createFloatArray does the same.
   */
  public static int createFloatVector(FlatBufferBuilder builder, float[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addFloat(data[i]); return builder.endVector(); }
  /**
   * Fields are added widest first: the long, then the ints. This keeps alignment padding small.
   * The argument to startTable is the number of slots used here.
   */
  public static int createRecord(FlatBufferBuilder builder, int index, int size, long stamp, int total) { builder.startTable(4);
    addStamp(builder, stamp);
    addTotal(builder, total);
    addSize(builder, size);
    addIndex(builder, index);
    return endVectorRecord(builder);
  }
  public static int createFloatArray(FlatBufferBuilder builder, float[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addFloat(data[i]); return builder.endVector(); }
  public static void addTotal(FlatBufferBuilder builder, int totalField) { builder.addInt(3, totalField, (int)0L); }
  public static void addStamp(FlatBufferBuilder builder, long stampField) { builder.addLong(2, stampField, 0L); }
  public static void addSize(FlatBufferBuilder builder, int sizeField) { builder.addOffset(1, sizeField, 0); }
  public static VectorRecord getRootAsVectorRecord(ByteBuffer _bb) { return getRootAsVectorRecord(_bb, new VectorRecord()); }
  /**
   * Follows the int at the buffer's position as a relative offset to the root table, after setting
   * the buffer to little-endian.
   */
  public static VectorRecord getRootAsVectorRecord(ByteBuffer _bb, VectorRecord obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public static int endVectorRecord(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
  /**
   * The value passed here should be an offset already returned by this builder, such as one from
   * createFloatVector.
   */
  public static void addIndex(FlatBufferBuilder builder, int indexField) { builder.addOffset(0, indexField, 0); }

  /**
   * Slot 0, and the method returns a length of 0 when the slot is absent.
   */
  public int indexLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Element j sits 4 times j bytes past the start of the vector's data, so j = 3 reads at +12.
   * Callers keep j between 0 and indexLength() - 1.
   */
  public float index(int j) { int o = __offset(4); return o != 0 ? bb.getFloat(__vector(o) + j * 4) : 0; }
  public int sizeLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public float size(int j) { int o = __offset(6); return o != 0 ? bb.getFloat(__vector(o) + j * 4) : 0; }
  /**
   * Offset 10 is slot 3, the int that addTotal writes, returned as decimal text or null.
   */
  public String 名前() { int o = __offset(10); return o != 0 ? String.valueOf(bb.getInt(o + bb_pos)) : null; }
  public long スタンプ() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  // Points this table at the given position in the buffer.
  public VectorRecord assign(int _i, ByteBuffer _bb) { this.bb_pos = _i; this.bb = _bb; return this; }
}
