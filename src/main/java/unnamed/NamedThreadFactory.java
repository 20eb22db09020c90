/*
 * Creates threads through the default factory and wraps each target in a PriorityRunnable with 0.
 * Each thread is named prefix[n], where n counts up from 0 per factory instance.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Atomic, so threads created at the same time still get distinct indexes.
     */
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        this(namePrefix, 0);
    }

    public NamedThreadFactory(String namePrefix, int priority) {
        // A null prefix is rejected at construction.
        Preconditions.checkNotNull(namePrefix, "Name must not be null");
        this.namePrefix = namePrefix;
    }

    @Override
    public final Thread newThread(Runnable target) {
        String value = String.valueOf(this.namePrefix);
        int length = String.valueOf(value).length();

        Thread thread = this.defaultFactory.newThread(new PriorityRunnable(target, 0));
               // The capacity allows 13 characters beyond the prefix, enough for the brackets and
               // any int; prefix "io" gives "io[0]", then "io[1]".
               thread.setName(new StringBuilder(length + 13).append(value).append("[").append(this.threadCount.getAndIncrement()).append("]").toString());

        return thread;
    }
}
