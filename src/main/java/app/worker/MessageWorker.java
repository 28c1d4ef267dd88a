/*
 * Pairs a Runnable with an unbounded blocking queue, a volatile running flag and two volatile
 * limits, and the class creates one shared cached thread pool when it loads. run waits up to one
 * second for a queued item, then removes one more while holding this object's lock, and clears
 * running however it exits.
 */
package app.worker;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.DaoLog;

public class MessageWorker implements Runnable, Handler.Callback {
    public static ExecutorService executor;
    public final BlockingQueue queue = new LinkedBlockingQueue();
    public volatile boolean running;
    public volatile int queueLimit = 50;
    public volatile int batchLimit = 50;

    static {
        // A cached pool creates threads on demand and reuses idle ones.
        executor = Executors.newCachedThreadPool();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false reports the message as unhandled, so the Handler goes on to process it
        // itself.
        return false;
    }

    @Override
    public void run() {
        try {
            this.queue.poll(1, TimeUnit.SECONDS);
            synchronized (this) {
                this.queue.poll();
                this.running = false;
            }
        } catch (InterruptedException e) {
            DaoLog.w(Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            // The finally block clears the flag on every exit path, including interruption.
            this.running = false;
        }

    }
}
