/*
 * Lazily creates one process-wide instance. Tasks go into a NetworkTaskQueue that is given this
 * pool, and the cached executor adds threads as needed and reuses idle ones.
 */
package cn.draritro.commonsdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's network tasks through its queue.
 */
public class ThreadPool {
    private static ThreadPool instance;
    final ExecutorService executorService = Executors.newCachedThreadPool();
    private final NetworkTaskQueue queue = new NetworkTaskQueue(this);

    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }

    public void execute(Runnable task) {
        // The task is only added to the queue here; running it is left to the queue.
        queue.add(task);
    }
}
