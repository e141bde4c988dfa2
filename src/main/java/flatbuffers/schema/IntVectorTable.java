/*
 * Writes a FlatBuffers table of eight offset slots, with eight vector helpers that each serialize
 * an int array. Callers build every vector first, keep the offsets the helpers return, and then
 * pass them to createIntVectorTable. The builder refuses to nest a vector inside an open table, so
 * this order is required.
 */
package flatbuffers.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class IntVectorTable extends Table {

  /**
   * Any slot whose argument is 0 is skipped, so a reader finds that field absent. Slots are added
   * from 7 down to 0, but only the slot index decides where each one appears in the vtable.
   */
  public static int createIntVectorTable(FlatBufferBuilder builder, int slot0, int slot1, int slot2, int slot3, int slot4, int slot5, int slot6, int slot7) { builder.startTable(8); addSlot7(builder, slot7); addSlot6(builder, slot6); addSlot5(builder, slot5); addSlot4(builder, slot4); addSlot3(builder, slot3); addSlot2(builder, slot2); addSlot1(builder, slot1); addSlot0(builder, slot0); return endIntVectorTable(builder); }

  public static void addSlot0(FlatBufferBuilder builder, int slot0) { builder.addOffset(0, slot0, 0); }
  public static void addSlot1(FlatBufferBuilder builder, int slot1) { builder.addOffset(1, slot1, 0); }
  public static void addSlot2(FlatBufferBuilder builder, int slot2) { builder.addOffset(2, slot2, 0); }
  /**
   * Opens a vector of 4-byte elements with 4-byte alignment and pushes them in reverse. For {5, 6,
   * 7}, the builder pushes 7, then 6, then 5, so 5 sits at the lowest address and reads back as
   * index 0. An empty array yields a zero-length vector.
   */
  public static int createIntVector1(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addSlot3(FlatBufferBuilder builder, int slot3) { builder.addOffset(3, slot3, 0); }
  public static int createIntVector2(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addSlot4(FlatBufferBuilder builder, int slot4) { builder.addOffset(4, slot4, 0); }
  public static void addSlot5(FlatBufferBuilder builder, int slot5) { builder.addOffset(5, slot5, 0); }
  public static void addSlot6(FlatBufferBuilder builder, int slot6) { builder.addOffset(6, slot6, 0); }
  public static void addSlot7(FlatBufferBuilder builder, int slot7) { builder.addOffset(7, slot7, 0); }
  /**
   * All eight createIntVector helpers build the same layout, so any returned offset can go into
   * any slot.
   */
  public static int createIntVector3(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createIntVector4(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createIntVector5(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createIntVector6(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createIntVector7(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createIntVector8(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int endIntVectorTable(FlatBufferBuilder builder) { int o = builder.endTable(); return o; }
}
