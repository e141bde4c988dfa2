package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ItemBuilder extends Table {
    public static void addQuantity(FlatBufferBuilder flatBufferBuilder, int quantity) {
        flatBufferBuilder.addInt(1, quantity, 0);
    }

    public static void addPrice(FlatBufferBuilder flatBufferBuilder, int price) {
        flatBufferBuilder.addInt(2, price, 0);
    }

    public static void addTotal(FlatBufferBuilder flatBufferBuilder, int total) {
        flatBufferBuilder.addInt(3, total, 0);
    }

    public static int createItem(FlatBufferBuilder flatBufferBuilder, int id, int quantity, int price, int total) {
        flatBufferBuilder.startTable(4);
        addTotal(flatBufferBuilder, total);
        addPrice(flatBufferBuilder, price);
        addQuantity(flatBufferBuilder, quantity);
        addId(flatBufferBuilder, id);
        return endItem(flatBufferBuilder);
    }

    public static void addId(FlatBufferBuilder flatBufferBuilder, int id) {
        flatBufferBuilder.addInt(0, id, 0);
    }

    public static int endItem(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endTable();
    }

}
