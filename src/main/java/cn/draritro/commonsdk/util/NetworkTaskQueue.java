package cn.draritro.commonsdk.util;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

/**
 * Queue of pending network tasks; every added element must be a Runnable, since add casts it
 * before dispatch.
 */
class NetworkTaskQueue extends ConcurrentLinkedQueue {
    final ThreadPool threadPool;

    NetworkTaskQueue(ThreadPool threadPool) {
        this.threadPool = threadPool;
    }

    public boolean enqueueTask(Runnable runnable) {
        super.add(runnable);
        StringBuilder stringBuilder = new StringBuilder();
        LogUtil.log(stringBuilder.append("网络任务队列的个数--> ").append(size()).toString());
        // Size is at least 1 right after the add, so every enqueued task is handed to the pool at
        // once.
        if (size() >= 1) {
            ExecutorService executorService = this.threadPool.executorService;
            executorService.execute(new QueuedTaskRunner(this, runnable));
        }
        return true;
    }

    @Override
    public boolean add(Object obj) {
        return enqueueTask((Runnable) obj);
    }
}
