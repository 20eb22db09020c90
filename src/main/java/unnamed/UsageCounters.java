/*
 * Mutable holder of long max, min, count, sum and last counters.
 */
package unnamed;

public final class UsageCounters
{
    public long max;
    public long min;
    public long count;
    public long sum;
    public long last;
}
