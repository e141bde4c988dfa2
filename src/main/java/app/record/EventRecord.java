package app.record;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class EventRecord extends Table {
  public static EventRecord getRootAsEvent(ByteBuffer _bb) { return getRootAsEvent(_bb, new EventRecord()); }
  public static EventRecord getRootAsEvent(ByteBuffer _bb, EventRecord obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public EventRecord init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public String getLabel() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public String getKey() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String getValue() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String getType() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSource() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public String getExtra() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }

}
