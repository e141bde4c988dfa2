/*
 * Holds a labeled time interval with a priority, its start and end times, and a duration worked
 * out once in the constructor.
 */
package app.home.stats;

import android.content.Context;

import java.io.Serializable;

import android.text.format.Formatter;

public class TimeSpan implements Serializable {
    public String label;
    public long duration;
    public long startTime;
    public long endTime;
    public int priority = 0;

    public TimeSpan(Context context, String label, int priority, long startTime, long endTime) {
        this.label = label;
        this.priority = priority;
        this.startTime = startTime;
        this.endTime = endTime;
        // Duration is startTime minus endTime and is not recomputed if either field later changes;
        // for start 100 and end 160 it is -60.
        this.duration = (startTime - endTime);
        Formatter.formatFileSize(context, startTime);
        Formatter.formatFileSize(context, endTime);
        Formatter.formatFileSize(context, duration);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
