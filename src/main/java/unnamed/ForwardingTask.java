/*
 * Wraps a queued task so that executing it hands the task back to the owning queue's runTask.
 */
package unnamed;

public final class ForwardingTask extends QueuedTask {
   public final TaskQueue owner;
   public final QueuedTask task;

   public ForwardingTask(TaskQueue owner, QueuedTask task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void execute() {
      TaskQueue.runTask(this.owner, this.task);
   }
}
