package unnamed;

import com.google.android.play.core.tasks.Task;

import java.util.concurrent.Callable;

/**
 * The AbstractCallableTask class is the abstract base class for any task that should return a
 * value.
 */
public abstract class AbstractCallableTask<V> extends Task
        implements Callable<V> {
}
