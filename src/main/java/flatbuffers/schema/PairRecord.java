/*
 * Builds a two-int PairRecord table. createPairRecord opens two slots, adds the second int and
 * then the first, and returns the offset from endPairRecord.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PairRecord extends Table {
  public static int createPairRecord(FlatBufferBuilder builder, int first, int second) { builder.startTable(2);
    addSecond(builder, second);
    addFirst(builder, first);
    return endPairRecord(builder);
  }

  /**
   * A value of 0 equals the default, so it is left out of the table unless the builder forces
   * defaults.
   */
  public static void addSecond(FlatBufferBuilder builder, int secondField) { builder.addInt(1, secondField, (int)0L); }
  public static void addFirst(FlatBufferBuilder builder, int firstField) { builder.addInt(0, firstField, (int)0L); }
  public static int endPairRecord(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
}
