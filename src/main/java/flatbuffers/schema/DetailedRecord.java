/*
 * Writes and reads DetailedRecord tables in a FlatBuffers buffer. createDetailedRecord opens a
 * table of 13 slots and adds the long first, then the three doubles, then the four-byte ints and
 * floats, and the byte flag last, before closing the table and returning its offset.
 * getRootAsDetailedRecord sets the buffer to little-endian, follows the root offset at the
 * buffer's position and points an instance at that table. Each accessor looks up its slot in the
 * table's vtable and returns the stored value, or a default when the slot is absent.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DetailedRecord extends Table {
  public static int createDetailedRecord(FlatBufferBuilder builder,
      int key,
      int index,
      double score,
      double measure,
      double amount,
      float radius,
      float rate,
      byte flag,
      int level,
      float range,
      int batch,
      long serial,
      int count) {
    // The count passed here must exceed the highest slot added, which is 12 for count.
    builder.startTable(13);
    // The eight-byte values go in first, and the single byte goes in last, so less padding is
    // needed.
    addSerial(builder, serial);
    addAmount(builder, amount);
    addMeasure(builder, measure);
    addScore(builder, score);
    addCount(builder, count);
    addBatch(builder, batch);
    addRange(builder, range);
    addLevel(builder, level);
    addRate(builder, rate);
    addRadius(builder, radius);
    addIndex(builder, index);
    addKey(builder, key);
    addFlag(builder, flag);
    return endDetailedRecord(builder);
  }

  /**
   * Slot 0 goes through addInt, like the other ints; all use a default of 0.
   */
  public static void addKey(FlatBufferBuilder builder, int keyField) { builder.addInt(0, keyField, 0); }
  public static void addIndex(FlatBufferBuilder builder, int indexField) { builder.addInt(1, indexField, (int)0L); }
  public static void addScore(FlatBufferBuilder builder, double scoreField) { builder.addDouble(2, scoreField, 0.0); }
  public static void addMeasure(FlatBufferBuilder builder, double measureField) { builder.addDouble(3, measureField, 0.0); }
  public static void addAmount(FlatBufferBuilder builder, double amountField) { builder.addDouble(4, amountField, 0.0); }
  public static void addRadius(FlatBufferBuilder builder, float radiusField) { builder.addFloat(5, radiusField, 0.0); }
  public static void addRate(FlatBufferBuilder builder, float rateField) { builder.addFloat(6, rateField, 0.0); }
  public static void addFlag(FlatBufferBuilder builder, byte flagField) { builder.addByte((short)7, flagField, (byte)0L); }
  public static void addLevel(FlatBufferBuilder builder, int levelField) { builder.addInt(8, levelField, 0); }
  public static void addRange(FlatBufferBuilder builder, float rangeField) { builder.addFloat(9, rangeField, 0.0); }
  public static void addBatch(FlatBufferBuilder builder, int batchField) { builder.addInt(10, batchField, (int)0L); }
  public static void addSerial(FlatBufferBuilder builder, long serialField) { builder.addLong(11, serialField, 0L); }
  public static void addCount(FlatBufferBuilder builder, int countField) { builder.addInt(12, countField, (int)0L); }
  public static int endDetailedRecord(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
  /**
   * Allocates a new DetailedRecord on every call, while the two-argument form reuses the instance
   * it is given.
   */
  public static DetailedRecord getRootAsDetailedRecord(ByteBuffer _bb) { return getRootAsDetailedRecord(_bb, new DetailedRecord()); }
  /**
   * The first int at the position is a relative offset to the root table. For example, with
   * position 0 and a stored value of 12, the table starts at byte 12. Setting the order changes
   * the passed buffer itself, so later reads on it are little-endian too.
   */
  public static DetailedRecord getRootAsDetailedRecord(ByteBuffer _bb, DetailedRecord obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }

  /**
   * __offset takes a vtable byte offset of 4 plus twice the slot, so 4 is slot 0, the slot addKey
   * writes. A result of 0 means the slot is absent, and the method returns 0.
   */
  public int 要因() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Offset 20 is slot 8, the int that addLevel writes.
   */
  public int レベル() { int o = __offset(20); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public double 重比() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * Reads slot 1 as a four-byte int and returns its decimal text, so 42 becomes "42". An absent
   * slot gives null rather than a default.
   */
  public String ラベル() { int o = __offset(6); return o != 0 ? String.valueOf(bb.getInt(o + bb_pos)) : null; }
  public float 比率() { int o = __offset(16); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
  public double 距離() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public byte フラグ() { int o = __offset(18); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public double 目盛() { int o = __offset(12); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public float 倍率() { int o = __offset(14); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
  public float 角度() { int o = __offset(22); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
  public String 題表() { int o = __offset(24); return o != 0 ? String.valueOf(bb.getInt(o + bb_pos)) : null; }
  /**
   * Offset 26 is slot 11, the long that addSerial writes, and the method returns 0L when it is
   * absent.
   */
  public long 時間() { int o = __offset(26); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Offset 28 is slot 12, the int that addCount writes, returned as decimal text or null.
   */
  public String 内訳() { int o = __offset(28); return o != 0 ? String.valueOf(bb.getInt(o + bb_pos)) : null; }

  // Points this table at the given position in the buffer.
  public DetailedRecord assign(int _i, ByteBuffer _bb) { this.bb_pos = _i; this.bb = _bb; return this; }
}
