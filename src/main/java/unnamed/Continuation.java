/*
 * Declares a step that turns a finished Task into a result of another type and may throw.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface Continuation<TResult, TContinuationResult> {
   TContinuationResult then(Task<TResult> task) throws Exception;
}
