package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ItemBuilder extends Table {
    public static void addQuantity(FlatBufferBuilder flatBufferBuilder, int quantity) {
        flatBufferBuilder.ピシーシーイーイ(1, quantity, 0);
    }

    public static void addPrice(FlatBufferBuilder flatBufferBuilder, int price) {
        flatBufferBuilder.ピシーシーイーイ(2, price, 0);
    }

    public static void addTotal(FlatBufferBuilder flatBufferBuilder, int total) {
        flatBufferBuilder.ピシーシーイーイ(3, total, 0);
    }

    public static int createItem(FlatBufferBuilder flatBufferBuilder, int id, int quantity, int price, int total) {
        flatBufferBuilder.ーンンピレレンス(4);
        addTotal(flatBufferBuilder, total);
        addPrice(flatBufferBuilder, price);
        addQuantity(flatBufferBuilder, quantity);
        addId(flatBufferBuilder, id);
        return endItem(flatBufferBuilder);
    }

    public static void addId(FlatBufferBuilder flatBufferBuilder, int id) {
        flatBufferBuilder.ピシーシーイーイ(0, id, 0);
    }

    public static int endItem(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.レョピョンン();
    }

}
