package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class FlagBuilder extends Table {
    public static int createFlags(FlatBufferBuilder flatBufferBuilder, int size, boolean enabled, boolean visible, int level, int count) {
        flatBufferBuilder.startTable(5);
        addCount(flatBufferBuilder, count);
        addLevel(flatBufferBuilder, level);
        addSize(flatBufferBuilder, size);
        addVisible(flatBufferBuilder, visible);
        addEnabled(flatBufferBuilder, enabled);
        return endFlags(flatBufferBuilder);
    }

    public static void addEnabled(FlatBufferBuilder flatBufferBuilder, boolean enabled) {
        flatBufferBuilder.addBoolean(1, enabled, false);
    }

    public static void addLevel(FlatBufferBuilder flatBufferBuilder, int level) {
        flatBufferBuilder.addInt(3, level, 0);
    }

    public static void addCount(FlatBufferBuilder flatBufferBuilder, int count) {
        flatBufferBuilder.addOffset(4, count, 0);
    }

    public static void addVisible(FlatBufferBuilder flatBufferBuilder, boolean visible) {
        flatBufferBuilder.addBoolean(2, visible, false);
    }

    public static int endFlags(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endTable();
    }

    public static void addSize(FlatBufferBuilder flatBufferBuilder, int size) {
        flatBufferBuilder.addInt(0, size, 0);
    }

}
