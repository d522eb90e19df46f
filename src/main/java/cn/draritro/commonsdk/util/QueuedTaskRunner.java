package cn.draritro.commonsdk.util;

/**
 * Runs one queued task, then takes it off the queue.
 */
class QueuedTaskRunner implements Runnable {
    final NetworkTaskQueue queue;
    final Runnable task;

    QueuedTaskRunner(NetworkTaskQueue queue, Runnable task) {
        this.queue = queue;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            // Runs even when the task throws, so a failing task is still taken off the queue.
            queue.remove(task);
        }
    }
}
