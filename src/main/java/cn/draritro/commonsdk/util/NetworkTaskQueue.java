/*
 * A concurrent task queue whose add starts each queued runnable on ThreadPool's executor through a
 * QueuedTaskRunner.
 */
package cn.draritro.commonsdk.util;

import java.util.concurrent.ConcurrentLinkedQueue;

class NetworkTaskQueue extends ConcurrentLinkedQueue {
    final ThreadPool threadPool;

    NetworkTaskQueue(ThreadPool threadPool) {
        this.threadPool = threadPool;
    }

    public boolean enqueueTask(Runnable runnable) {
        super.add(runnable);
        LogUtil.log("网络任务队列的个数--> " + size());
        if (size() >= 1) {
            this.threadPool.executorService.execute(new QueuedTaskRunner(this, runnable));
        }
        return true;
    }

    /**
     * Every add goes through enqueueTask; a non-Runnable argument fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean add(Object obj) {
        return enqueueTask((Runnable) obj);
    }
}
