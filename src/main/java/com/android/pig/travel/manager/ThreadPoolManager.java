/*
 * Process-wide holder for a fixed pool of ten worker threads and a single-thread scheduler, both
 * created on the first getInstance. execute runs work at once and schedule runs it after a delay;
 * shutdown stops both and drops the singleton.
 */
package com.android.pig.travel.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPoolManager {
    private ExecutorService executor;
    private ScheduledExecutorService scheduler;
    private static volatile ThreadPoolManager instance = null;
    private static Object lock = new Object();

    private static class NamedThreadFactory implements ThreadFactory {
        /**
         * Static, so each factory built after a shutdown takes the next pool number in its thread
         * names, such as pool-2-temporary-thread-1.
         */
        private final static AtomicInteger poolCounter = new AtomicInteger(1);
        private final AtomicInteger threadCounter = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;

        NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the
            // creating thread's group.
            group = s != null ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "pool-" +
                    poolCounter.getAndIncrement() +
                    "-temporary-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadCounter.getAndIncrement(),
                    0);
            // A new thread inherits daemon status and priority from its creator, so both are reset
            // here to non-daemon and the lowest priority.
            if(t.isDaemon()) {
                t.setDaemon(false);
            }
            if(t.getPriority() != Thread.MIN_PRIORITY) {
                t.setPriority(Thread.MIN_PRIORITY);
            }
            return t;
        }
    }

    public static ThreadPoolManager getInstance() {
        if(instance == null) {
            synchronized (lock) {
                if(instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    private ThreadPoolManager() {
        executor = Executors.newFixedThreadPool(10, new NamedThreadFactory());
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    public void schedule(Runnable runnable, long millSeconds) {
        // Every delayed task runs on the scheduler's one thread, so a long task holds back the
        // ones after it.
        scheduler.schedule(runnable,millSeconds, TimeUnit.MILLISECONDS);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Queued tasks still finish, but no new ones are taken. Clearing instance makes the next
     * getInstance build a fresh pool; the scheduler is shut down as well.
     */
    public void shutdown() {
        executor.shutdown();
        executor = null;
        scheduler.shutdown();
        instance = null;
    }


}
