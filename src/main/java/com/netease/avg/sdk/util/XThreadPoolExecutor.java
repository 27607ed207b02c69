/*
 * Runs tasks in a ThreadPoolExecutor and tags the prioritized ones with an integer priority.
 * execute and submit with a priority wrap the task in ComparableFutureTask, and newTaskFor hands
 * that same object to the pool instead of wrapping it again. A work queue that orders by natural
 * ordering therefore sees comparable tasks.
 */
package com.netease.avg.sdk.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class XThreadPoolExecutor extends ThreadPoolExecutor {

    public XThreadPoolExecutor(int corePoolSize, int maximumPoolSize
            , long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    /**
     * Returns the argument cast to RunnableFuture rather than wrapping it, so submit queues the
     * caller's object itself.
     */
    @Override
    public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return (RunnableFuture<T>) callable;
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // For submit(Runnable, int) the argument is already a ComparableFutureTask, so the cast
        // returns it unchanged and its priority reaches the queue.
        return (RunnableFuture<T>) runnable;
    }

    /**
     * ThreadPoolExecutor.execute queues the wrapper directly without newTaskFor; any exception
     * thrown by the task is captured inside the FutureTask rather than thrown.
     */
    public void execute(Runnable runnable, int priority) {
        super.execute(new ComparableFutureTask(runnable, null, priority));
    }

    public Future<?> submit(Runnable task, int priority) {
        return super.submit(new ComparableFutureTask(task, null, priority));
    }

    public static class ComparableFutureTask<T> extends FutureTask<T>
            implements Comparable<ComparableFutureTask<T>> {

        public volatile int priority = 0;

        public ComparableFutureTask(Callable<T> callable, int priority) {
            super(callable);
            this.priority = priority;
        }

        public ComparableFutureTask(Runnable runnable, T result, int priority) {
            super(runnable, result);
            this.priority = priority;
        }

        /**
         * Orders by ascending priority: 1 compared with 5 is negative, so a priority queue hands
         * out the task with 1 first; equal priorities compare as 0, with no further tie-break.
         */
        @Override
        public int compareTo(ComparableFutureTask<T> another) {
            return Integer.valueOf(priority).compareTo(Integer.valueOf(another.priority));
        }
    }
}
