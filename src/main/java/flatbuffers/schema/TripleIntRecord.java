/*
 * Builds a three-slot table of ints. createTripleIntRecord adds slot 2 through addOffset and then
 * slots 1 and 0 through addInt, and returns the offset of the closed table.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class TripleIntRecord extends Table {
  /**
   * The slot numbers inside each add method decide where a value lands, so this order only changes
   * where the values sit in the buffer.
   */
  public static int createTripleIntRecord(FlatBufferBuilder builder, int first, int middle, int last) { builder.startTable(3);
    addLast(builder, last);
    addMiddle(builder, middle);
    addFirst(builder, first);
    return endTripleIntRecord(builder);
  }

  public static void addFirst(FlatBufferBuilder builder, int firstField) { builder.addInt(0, firstField, (int)0L); }
  public static void addMiddle(FlatBufferBuilder builder, int middleField) { builder.addInt(1, middleField, (int)0L); }
  /**
   * The last slot uses addOffset while the first two use addInt. All three use a default of 0.
   */
  public static void addLast(FlatBufferBuilder builder, int lastField) { builder.addOffset(2, lastField, 0); }
  /**
   * endTable writes the vtable for the slots that are present and returns the table's offset,
   * which a caller can store in another table or finish as the root.
   */
  public static int endTripleIntRecord(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
}
