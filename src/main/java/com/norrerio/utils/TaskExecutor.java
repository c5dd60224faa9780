/*
 * Runs background work on one shared pool of four threads. The pool accepts plain Runnables and
 * AsyncTasks that take no parameters, so callers reuse these threads instead of creating their
 * own.
 */
package com.norrerio.utils;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger integer = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            // The counter starts at 0, so threads are named TaskExecutor#0, TaskExecutor#1 and so
            // on.
            return new Thread(runnable, "TaskExecutor#" + this.integer.getAndIncrement());
        }
    };
    private static int poolSize = 4;
    /**
     * Static fields initialise in textual order, so poolSize is already 4 here. If it came after
     * this line it would still be 0, and newFixedThreadPool would throw.
     */
    private static final Executor executor = Executors.newFixedThreadPool(poolSize, threadFactory);
    

    public static void executeOnExecutor(Runnable runnable) {
        TaskExecutor.executor.execute(runnable);
    }

    public static void executeOnExecutor(AsyncTask<Void, ?, ?> task) {
        task.executeOnExecutor(TaskExecutor.executor);
    }
}
