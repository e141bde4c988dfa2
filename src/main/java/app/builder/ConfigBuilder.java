package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ConfigBuilder extends Table {
    public static int createConfig(FlatBufferBuilder flatBufferBuilder, int version, int width, int height, int depth, int mode, int retries, int limit, int timeout) {
        flatBufferBuilder.startTable(8);
        addTimeout(flatBufferBuilder, timeout);
        addLimit(flatBufferBuilder, limit);
        addRetries(flatBufferBuilder, retries);
        addMode(flatBufferBuilder, mode);
        addDepth(flatBufferBuilder, depth);
        addHeight(flatBufferBuilder, height);
        addWidth(flatBufferBuilder, width);
        addVersion(flatBufferBuilder, version);
        return endConfig(flatBufferBuilder);
    }

    public static void addRetries(FlatBufferBuilder flatBufferBuilder, int retries) {
        flatBufferBuilder.addInt(5, retries, 0);
    }

    public static void addWidth(FlatBufferBuilder flatBufferBuilder, int width) {
        flatBufferBuilder.addInt(1, width, 0);
    }

    public static void addHeight(FlatBufferBuilder flatBufferBuilder, int height) {
        flatBufferBuilder.addInt(2, height, 0);
    }

    public static int endConfig(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endTable();
    }

    public static void addTimeout(FlatBufferBuilder flatBufferBuilder, int timeout) {
        flatBufferBuilder.addInt(7, timeout, 0);
    }

    public static void addMode(FlatBufferBuilder flatBufferBuilder, int mode) {
        flatBufferBuilder.addInt(4, mode, 0);
    }

    public static void addDepth(FlatBufferBuilder flatBufferBuilder, int depth) {
        flatBufferBuilder.addOffset(3, depth, 0);
    }

    public static void addVersion(FlatBufferBuilder flatBufferBuilder, int version) {
        flatBufferBuilder.addOffset(0, version, 0);
    }

    public static void addLimit(FlatBufferBuilder flatBufferBuilder, int limit) {
        flatBufferBuilder.addInt(6, limit, 0);
    }

}
