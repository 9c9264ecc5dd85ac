package tasks;

import app.dispatch.TaskRunnable2;

/** The posted task FeaturedFragment creates (its auto-advance, kind 20): TaskRunnable2 runs it. */
public final class TaskRunnable implements Runnable {
    public final TaskRunnable2 task;

    public TaskRunnable(int kind, Object target) {
        this.task = new TaskRunnable2(kind, target);
    }

    @Override
    public void run() {
        task.run();
    }
}
