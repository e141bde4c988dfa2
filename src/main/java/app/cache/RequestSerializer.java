package app.cache;

import com.google.flatbuffers.FlatBufferBuilder;

import org.hulk.mediation.am.flatbuffer.InletRequest;
import org.hulk.mediation.am.flatbuffer.parser.ProtocolResponse;

import app.camera.wallpaper.LookupHelper;

import tracking.BackgroundExecutor;
import tracking.ErrorResponses;
import tracking.support.base.Preconditions2;

public final class RequestSerializer {
    public static final Object serialize(final Picture picture) {
        Preconditions2.checkNotNull(picture, LookupHelper.lookup(""));
        Object result;
        try {
            final FlatBufferBuilder builder = new FlatBufferBuilder();
            final int dataOffset = builder.createString(picture.getJson().toString());
            final int inletRequest = InletRequest.createInletRequest(builder, dataOffset);
            builder.finish(inletRequest);
            final byte[] byteArray = builder.sizedByteArray();
            final ProtocolResponse protocolResponse = new ProtocolResponse(byteArray);
            result = protocolResponse.serialize((byte)81);
            BackgroundExecutor.post(result);
        } catch (Throwable th) {
            result = ErrorResponses.fromError(th);
            BackgroundExecutor.post(result);
        }
        return result;
    }
}
