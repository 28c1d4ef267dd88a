/*
 * Names each new thread ConcurrencyUtil# followed by a counter starting at 1, incremented
 * atomically so concurrent calls get distinct numbers.
 */
package util.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcurrencyThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "ConcurrencyUtil#" + threadCounter.getAndIncrement());
    }
}
