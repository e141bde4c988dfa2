package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PairBuilder extends Table {
    public static int createPair(FlatBufferBuilder flatBufferBuilder, int first, int second) {
        flatBufferBuilder.startTable(2);
        addSecond(flatBufferBuilder, second);
        addFirst(flatBufferBuilder, first);
        return endPair(flatBufferBuilder);
    }

    public static int endPair(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endTable();
    }

    public static void addFirst(FlatBufferBuilder flatBufferBuilder, int first) {
        flatBufferBuilder.addInt(0, first, 0);
    }

    public static void addSecond(FlatBufferBuilder flatBufferBuilder, int second) {
        flatBufferBuilder.addInt(1, second, 0);
    }

    public static int createItemsVector(FlatBufferBuilder flatBufferBuilder, int[] items) {
        flatBufferBuilder.startVector(4, items.length, 4);
        for (int length = items.length - 1; length >= 0; length--) {
            flatBufferBuilder.addInt(items[length]);
        }
        return flatBufferBuilder.endVector();
    }
}
