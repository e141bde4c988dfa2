/*
 * Holds the outcome of a refund for one order: its id, a success flag, a timestamp and a
 * signature. equals compares all four fields and hashCode chains the same four with factor 31, so
 * equal instances hash alike. The public fields are final and set once in the constructor.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

public final class Refund
{
    public final String orderId;
    public final boolean refundResult;
    public final long timestamp;
    public final String signature;

    public Refund(String orderId, boolean refundResult, long timestamp, String signature)
    {
        this.orderId = orderId;
        this.refundResult = refundResult;
        this.timestamp = timestamp;
        this.signature = signature;
    }

    public final boolean getRefundResult() {
        return refundResult;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Refund)) {
            return false;
        }
        Refund it = (Refund)other;
        // Intrinsics.areEqual treats two null ids as equal.
        if(!Intrinsics.areEqual(orderId,it.orderId)) {
            return false;
        }
        if(refundResult != it.refundResult) {
            return false;
        }
        if(timestamp != it.timestamp) {
            return false;
        }
        return Intrinsics.areEqual(signature, it.signature);
    }

    @Override
    public int hashCode() {
        // Unlike equals, this calls hashCode directly on orderId and signature, so a null in
        // either throws NullPointerException.
        return  ((orderId.hashCode()*31 + (refundResult?1:0))*31
                + Long.hashCode(timestamp))*31 + signature.hashCode();
    }

    @Override
    public String toString() {
        return "Refund(orderId=" + orderId + ", refundResult=" + refundResult + ", timestamp=" + timestamp + ", signature=" + signature + ")";
    }
}
