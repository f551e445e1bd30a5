/*
 * Wraps a fixed-size executor that runs submitted tasks. It can be shut down, which waits for
 * queued tasks, and then used again, because a later submission builds a fresh executor of the
 * same size.
 */
package br.com.lanlador.lmbike.utils.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

    private ExecutorService executor;
    private int threadsNumber;

    public ThreadPool(int threadsNumber) {
        this.threadsNumber = threadsNumber;
        executor = Executors.newFixedThreadPool(threadsNumber);
    }

    public void insertThread(Runnable thread) {
        restorePool();
        executor.execute(thread);
    }

    public void shutdown() {
        executor.shutdown();
        try {
            // Checks every 60 seconds until all tasks finish; an interrupt ends the wait early,
            // and only a stack trace is printed.
            while (!executor.awaitTermination(60L, TimeUnit.SECONDS)) {}
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void restorePool() {
        // The executor is replaced only when it has both shut down and finished; one that is still
        // draining is kept as it is.
        if (executor.isShutdown() && executor.isTerminated()) {
            executor = Executors.newFixedThreadPool(threadsNumber);
        }
    }

}
