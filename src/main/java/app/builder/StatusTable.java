package app.builder;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StatusTable extends Table {
    public static StatusTable initAsRoot(ByteBuffer byteBuffer, StatusTable statusTable) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return statusTable.init(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public static StatusTable getRootAsStatus(ByteBuffer byteBuffer) {
        StatusTable statusTable = new StatusTable();
        initAsRoot(byteBuffer, statusTable);
        return statusTable;
    }

    public StatusTable init(int i, ByteBuffer byteBuffer) {
        this.bb_pos = i;
        this.bb = byteBuffer;
        return this;
    }

    public int getStatus() {
        int __offset = __offset(6);
        return __offset != 0 ? this.bb.getInt(__offset + this.bb_pos) : 0;
    }
}
