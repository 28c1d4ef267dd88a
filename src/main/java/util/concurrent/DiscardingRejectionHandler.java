/*
 * Its empty handler drops any task the pool rejects: the task never runs and submitting it throws
 * nothing.
 */
package util.concurrent;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardingRejectionHandler implements RejectedExecutionHandler {
    @Override
    @SuppressWarnings("EmptyMethod")
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

    }
}
