// Stand-in for the FlatBuffers schema of the hulk ad-mediation protocol (a closed SDK, not served here): the
// request table, whose one field is the request's data (a JSON text).
package org.hulk.mediation.am.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;

public final class InletRequest {
    private InletRequest() {
    }

    public static int createInletRequest(FlatBufferBuilder builder, int dataOffset) {
        builder.startTable(1);
        builder.addOffset(0, dataOffset, 0);
        return builder.endTable();
    }
}
