package app.cache;

import com.google.flatbuffers.FlatBufferBuilder;

import org.hulk.mediation.am.flatbuffer.InletRequest;
import org.hulk.mediation.am.flatbuffer.parser.ProtocolResponse;

import app.camera.wallpaper.LookupHelper;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class RequestSerializer {
    public static final Object serialize(final Picture picture) {
        Intrinsics.checkNotNull(picture, LookupHelper.lookup(""));
        Object result;
        try {
            final FlatBufferBuilder builder = new FlatBufferBuilder();
            final int dataOffset = builder.createString(picture.getJson().toString());
            final int inletRequest = InletRequest.createInletRequest(builder, dataOffset);
            builder.finish(inletRequest);
            final byte[] byteArray = builder.sizedByteArray();
            final ProtocolResponse protocolResponse = new ProtocolResponse(byteArray);
            result = protocolResponse.serialize((byte)81);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return result;
    }
}
