package tasks;

import app.dispatch.TargetTask;

/** The posted task FeaturedFragment creates (its auto-advance, kind 20): TargetTask runs it. */
public final class TaskRunnable implements Runnable {
    public final TargetTask task;

    public TaskRunnable(int kind, Object target) {
        this.task = new TargetTask(kind, target);
    }

    @Override
    public void run() {
        task.run();
    }
}
