/*
 * Writes and reads a three-slot IdRecord table. createIdRecord adds the long stamp before the two
 * ints and closes the table. getRootAsIdRecord reads the root offset at the buffer's position in
 * little-endian order and points an instance at that table. Each accessor turns its vtable offset
 * into a slot and returns 0, or null for 名前, when that slot is absent.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class IdRecord extends Table {
  public static int createIdRecord(FlatBufferBuilder builder,
      int key,
      int count,
      long stamp) {
    builder.startTable(3);
    addStamp(builder, stamp);
    addCount(builder, count);
    addKey(builder, key);
    return endIdRecord(builder);
  }

  public static void addKey(FlatBufferBuilder builder, int keyField) { builder.addInt(0, keyField, 0); }
  public static void addCount(FlatBufferBuilder builder, int countField) { builder.addInt(1, countField, (int)0L); }
  public static void addStamp(FlatBufferBuilder builder, long stampField) { builder.addLong(2, stampField, 0L); }
  public static int endIdRecord(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
  public static IdRecord getRootAsIdRecord(ByteBuffer _bb) { return getRootAsIdRecord(_bb, new IdRecord()); }
  /**
   * For example, a position of 8 with a stored value of 16 places the table at byte 24.
   */
  public static IdRecord getRootAsIdRecord(ByteBuffer _bb, IdRecord obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }

  public int コード() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Offset 6 is slot 1, the count int, returned as decimal text.
   */
  public String 名前() { int o = __offset(6); return o != 0 ? String.valueOf(bb.getInt(o + bb_pos)) : null; }
  /**
   * Offset 8 is slot 2, the long that addStamp writes.
   */
  public long スタンプ() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  // Points this table at the given position in the buffer.
  public IdRecord assign(int _i, ByteBuffer _bb) { this.bb_pos = _i; this.bb = _bb; return this; }
}
