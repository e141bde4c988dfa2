package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class EventBuilder extends Table {
    public static int createEvent(FlatBufferBuilder flatBufferBuilder, byte priority, byte flag, int timestamp, byte kind, int duration) {
        flatBufferBuilder.startTable(5);
        addDuration(flatBufferBuilder, duration);
        addTimestamp(flatBufferBuilder, timestamp);
        addKind(flatBufferBuilder, kind);
        addFlag(flatBufferBuilder, flag);
        addPriority(flatBufferBuilder, priority);
        return endEvent(flatBufferBuilder);
    }

    public static void addTimestamp(FlatBufferBuilder flatBufferBuilder, int timestamp) {
        flatBufferBuilder.addInt(2, timestamp, 0);
    }

    public static void addFlag(FlatBufferBuilder flatBufferBuilder, byte flag) {
        flatBufferBuilder.addByte(1, flag, 0);
    }

    public static void addKind(FlatBufferBuilder flatBufferBuilder, byte kind) {
        flatBufferBuilder.addByte(3, kind, 0);
    }

    public static int endEvent(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endTable();
    }

    public static void addDuration(FlatBufferBuilder flatBufferBuilder, int duration) {
        flatBufferBuilder.addInt(4, duration, 0);
    }

    public static void addPriority(FlatBufferBuilder flatBufferBuilder, byte priority) {
        flatBufferBuilder.addByte(0, priority, 0);
    }

}
