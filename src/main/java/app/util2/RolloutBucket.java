/*
 * Decides whether this app falls inside a staged rollout by hashing its package name with CRC32
 * into a bucket from 1 to totalBuckets and testing that bucket against an inclusive range. The
 * bucket is cached per totalBuckets value, so repeated calls give the same answer within the
 * process.
 */
package app.util2;

import android.content.Context;

import androidx.annotation.IntRange;

import app.camera.wallpaper.LookupHelper;
import app.core.internal.AppUtils;

import java.util.HashMap;
import java.util.zip.CRC32;

public class RolloutBucket {
    public static HashMap<String, Integer> bucketCache = new HashMap<>(4);
    public static boolean inRolloutRange(Context context, int startPercent, int endPercent, int totalBuckets) {
        // endPercent is clamped to 0..100 before validation, so an oversized value fails only when
        // totalBuckets is below 100.
        if (endPercent < 0) {
            endPercent = 0;
        } else if (endPercent > 100) {
            endPercent = 100;
        }
        if (totalBuckets <= 0 || startPercent < 0 || endPercent < 0 || startPercent > totalBuckets || endPercent > totalBuckets || startPercent > endPercent) {
            throw new IllegalArgumentException(LookupHelper.lookup("FwtVIAhBB0wmGUExCXg=") + totalBuckets + LookupHelper.lookup("PEpYOwlBGFg7CgQ5TTQfFUpUIB4VSgVoTRMLVzIIJARdex8ABF4wPhULSyFQ") + startPercent + LookupHelper.lookup("TRhYOwoEL1cxUA==") + endPercent);
        }
        if (endPercent == 0) {
            return false;
        }
        int bucket = 0;
        String tmp = totalBuckets + "";
        Integer result = bucketCache.get(tmp);
        if (result == null) {
            CRC32 crc32 = new CRC32();
            crc32.update(AppUtils.getPackageName().getBytes());
            // The remainder 0..totalBuckets-1 is shifted to 1..totalBuckets; for example, a CRC of
            // 250 with 100 buckets gives bucket 51, which inRollout(context, 60) accepts and
            // inRollout(context, 50) rejects.
            result = (int)(crc32.getValue() % totalBuckets);
            result++;
            bucketCache.put(tmp, result);
        }
        bucket = result;
        return bucket > 0 && bucket >= startPercent && bucket <= endPercent;
    }

    public static boolean inRollout(Context context, @IntRange(from = 0, to = 100) int percent) {
        return inRolloutRange(context, 0, percent, 100);
    }
}
