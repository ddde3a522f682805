/*
 * An int value paired with a long timestamp. Instances sort by timestamp alone, ascending, so two
 * equal timestamps compare as 0 whatever their values.
 */
package com.obbevex.randivonal.condition;

public class TimedValue implements Comparable<TimedValue> {

    public final int value;
    public final long timestamp;

    public TimedValue(int value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(TimedValue o) {
        return timestamp ==  o.timestamp
                ? 0
                : timestamp > o.timestamp ? 1 : -1;
    }
}
