/*
 * Holds one process-wide pool for background tasks and a Handler bound to the main looper for
 * posting back to the UI thread.
 */
package util.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundExecutor {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final ThreadPoolExecutor executor;

    static {
        ThreadFactory threadFactory = new ConcurrencyThreadFactory();

        // 使用拒绝策略来避免抛出 RejectedExecutionException 异常
        RejectedExecutionHandler rejectionHandler = new DiscardingRejectionHandler();

        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(5); // 5个任务的缓冲容量

        // One core thread, at most two: tasks queue up to five before a second thread starts, and
        // with two busy threads and five queued an eighth task goes to the discarding handler and
        // is dropped.
        executor = new ThreadPoolExecutor(
                1,
                2,
                30, TimeUnit.SECONDS,
                workQueue,
                threadFactory,
                rejectionHandler
        );

        // 设置核心线程也在特定时间后被回收
        executor.allowCoreThreadTimeOut(true);
    }
}
