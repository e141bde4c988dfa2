/*
 * Immutable value that pairs a rights flag with its end time. Equality, hashing and the text form
 * all use both fields.
 */
package app.calendar;

public final class VipRights {

    /**
     * 是否拥有权益。0 没有，1 有
     */
    public final int has;

    /**
     * 权益到期时间
     */
    public final long endTime;

    /**
     * Neither value is range-checked, so has may hold numbers other than 0 or 1.
     */
    public VipRights(int has, long endTime) {
        this.has = has;
        this.endTime = endTime;
    }

    public final int getHas() {
        return this.has;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    /** The same value as {@link #getHas()}: 1 when the rights are held. */
    public final int getStatus() {
        return this.has;
    }

    /** The same value as {@link #getEndTime()}. */
    public final long getExpireTime() {
        return this.endTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VipRights)) {
            return false;
        } else {
            VipRights that = (VipRights) other;
            if (this.has != that.has) {
                return false;
            } else {
                return this.endTime == that.endTime;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: has = 1 and endTime = 0 gives 1 * 31 + 0 = 31. Long.hashCode folds the upper
        // and lower 32 bits of endTime together.
        return this.has * 31 + Long.hashCode(this.endTime);
    }

    @Override
    public String toString() {
        return "RightsAndInterests(has=" + this.has + ", endTime=" + this.endTime + ")";
    }

}
