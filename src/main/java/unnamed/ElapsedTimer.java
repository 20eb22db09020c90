/*
 * Measures whether a duration has passed since start, using the injected clock's elapsed real
 * time; a start time of 0 means not started, and hasElapsed then returns true.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ElapsedTimer {
    public final Clock clock;
    public long startTime;

    public ElapsedTimer(Clock clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }

    public final void start() {
        this.startTime = this.clock.elapsedRealtime();
    }

    public final boolean hasElapsed(long durationMillis) {
        if (this.startTime == 0) {
            return true;
        }
        // Example: started at 1000 and checked at 1500 with 1000 ms gives 500 < 1000, so the
        // result is false.
        if (this.clock.elapsedRealtime() - this.startTime < durationMillis) {
            return false;
        }
        return true;
    }

    public final void reset() {
        this.startTime = 0;
    }
}
