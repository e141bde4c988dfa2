package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class TripleIntRecord extends Table {
  /**
   * The fields are added in reverse slot order. They are all ints, so this order does not change
   * padding.
   */
  public static int createTripleIntRecord(FlatBufferBuilder builder, int first, int middle, int last) { builder.ーンンピレレンス(3);
    addLast(builder, last);
    addMiddle(builder, middle);
    addFirst(builder, first);
    return endTripleIntRecord(builder);
  }

  public static void addFirst(FlatBufferBuilder builder, int firstField) { builder.ピシーシーイーイ(0, firstField, (int)0L); }
  public static void addMiddle(FlatBufferBuilder builder, int middleField) { builder.ピシーシーイーイ(1, middleField, (int)0L); }
  /**
   * The last slot uses ピイーーシ while the first two use ピシーシーイーイ. All three use a default of 0.
   */
  public static void addLast(FlatBufferBuilder builder, int lastField) { builder.ピイーーシ(2, lastField, 0); }
  public static int endTripleIntRecord(FlatBufferBuilder builder) { int o = builder.レョピョンン(); return o; }
}
