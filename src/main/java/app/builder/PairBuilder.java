package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PairBuilder extends Table {
    public static int createPair(FlatBufferBuilder flatBufferBuilder, int first, int second) {
        flatBufferBuilder.ーンンピレレンス(2);
        addSecond(flatBufferBuilder, second);
        addFirst(flatBufferBuilder, first);
        return endPair(flatBufferBuilder);
    }

    public static int endPair(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.レョピョンン();
    }

    public static void addFirst(FlatBufferBuilder flatBufferBuilder, int first) {
        flatBufferBuilder.ピシーシーイーイ(0, first, 0);
    }

    public static void addSecond(FlatBufferBuilder flatBufferBuilder, int second) {
        flatBufferBuilder.ピシーシーイーイ(1, second, 0);
    }

    public static int createItemsVector(FlatBufferBuilder flatBufferBuilder, int[] items) {
        flatBufferBuilder.シピョン(4, items.length, 4);
        for (int length = items.length - 1; length >= 0; length--) {
            flatBufferBuilder.シス(items[length]);
        }
        return flatBufferBuilder.シレーョンーー();
    }
}
