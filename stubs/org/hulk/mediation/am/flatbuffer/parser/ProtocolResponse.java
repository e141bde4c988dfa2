// Stand-in for the framing of the hulk ad-mediation protocol (a closed SDK, not served here): serialize gives the
// bytes to send for a protocol version; the SDK's own encoding is not known, so the bytes are sent as they are.
package org.hulk.mediation.am.flatbuffer.parser;

public final class ProtocolResponse {
    private final byte[] bytes;

    public ProtocolResponse(byte[] bytes) {
        this.bytes = bytes;
    }

    public Object serialize(byte version) {
        return bytes.clone();
    }
}
