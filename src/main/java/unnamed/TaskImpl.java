/*
 * One-shot task result holder: setResult or setException completes it once, and later attempts
 * return false. isComplete, result and exception are read and written only under lock, while the
 * listener queue is flushed outside it. Listeners added after completion still fire, because
 * adding one immediately attempts a flush.
 */
package unnamed;

import com.google.android.play.core.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends BaseTask<TResult> {
    public boolean isComplete;
    public Exception exception;
    /**
     * Guards isComplete, result and exception.
     */
    public final Object lock = new Object();
    public final ListenerQueue<TResult> listeners = new ListenerQueue<>();
    public TResult result;

    public final void notifyListeners() {
        synchronized (this.lock) {
            // Before completion nothing is flushed; listeners wait in the queue until setResult or
            // setException runs.
            if (!this.isComplete) {
                return;
            }
        }
        this.listeners.flush(this);
    }

    public final void checkComplete() {
        Checks.checkState(this.isComplete, "Task is not yet complete");
    }

    @Override
    public final BaseTask<TResult> addOnCompleteListener(TaskCompleteListener<? super TResult> listener) {
        // Without an executor, the listener is registered with DefaultExecutors.DEFAULT.
        return addOnCompleteListener(DefaultExecutors.DEFAULT, listener);
    }

    @Override
    public final TResult getResult() {
        TResult tResult;
        synchronized (this.lock) {
            // Calling this before completion fails the state check with "Task is not yet
            // complete".
            checkComplete();
            Exception exception = this.exception;
            if (exception != null) {
                // A failed task throws here instead of returning; for example, setException(e)
                // followed by getResult() throws a RuntimeExecutionException wrapping e.
                throw new RuntimeExecutionException(exception);
            }
            tResult = this.result;
        }
        return tResult;
    }

    public final boolean setException(Exception exception) {
        Checks.checkNotNull(exception, "Exception must not be null");
        synchronized (this.lock) {
            // The first completion wins: after setResult(x), a later setException(e) returns false
            // and getResult still returns x.
            if (this.isComplete) {
                return false;
            }
            this.isComplete = true;
            this.exception = exception;
        }
        this.listeners.flush(this);
        return true;
    }

    public final boolean setResult(TResult tResult) {
        synchronized (this.lock) {
            if (this.isComplete) {
                return false;
            }
            this.isComplete = true;
            this.result = tResult;
        }
        this.listeners.flush(this);
        return true;
    }

    @Override
    public final boolean isSuccessful() {
        boolean successful;
        synchronized (this.lock) {
            // True only when the task has completed without an exception; an incomplete task
            // reports false.
            successful = this.isComplete && this.exception == null;
        }
        return successful;
    }

    public final BaseTask<TResult> addOnCompleteListener(Executor executor, TaskCompleteListener<? super TResult> listener) {
        // The entry is queued first and notifyListeners runs second, so a listener added to a
        // completed task is flushed at once.
        this.listeners.add(new CompleteListenerEntry(executor, listener));
        notifyListeners();
        return this;
    }
}
