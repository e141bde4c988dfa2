package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class EventBuilder extends Table {
    public static int createEvent(FlatBufferBuilder flatBufferBuilder, byte priority, byte flag, int timestamp, byte kind, int duration) {
        flatBufferBuilder.ーンンピレレンス(5);
        addDuration(flatBufferBuilder, duration);
        addTimestamp(flatBufferBuilder, timestamp);
        addKind(flatBufferBuilder, kind);
        addFlag(flatBufferBuilder, flag);
        addPriority(flatBufferBuilder, priority);
        return endEvent(flatBufferBuilder);
    }

    public static void addTimestamp(FlatBufferBuilder flatBufferBuilder, int timestamp) {
        flatBufferBuilder.ピシーシーイーイ(2, timestamp, 0);
    }

    public static void addFlag(FlatBufferBuilder flatBufferBuilder, byte flag) {
        flatBufferBuilder.シススンンシ(1, flag, 0);
    }

    public static void addKind(FlatBufferBuilder flatBufferBuilder, byte kind) {
        flatBufferBuilder.シススンンシ(3, kind, 0);
    }

    public static int endEvent(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.レョピョンン();
    }

    public static void addDuration(FlatBufferBuilder flatBufferBuilder, int duration) {
        flatBufferBuilder.ピシーシーイーイ(4, duration, 0);
    }

    public static void addPriority(FlatBufferBuilder flatBufferBuilder, byte priority) {
        flatBufferBuilder.シススンンシ(0, priority, 0);
    }

}
