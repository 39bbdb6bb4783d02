/*
 * Declares only abstract operations on lists of views and transition names, plus capture and
 * recreation of shared element state, so all behaviour comes from subclasses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;

import java.util.List;
import java.util.Map;

public abstract class TransitionImpl {

    /**
     * Declares no methods, so code here can only pass it along.
     */
    public interface CompletionCallback {}

    public abstract void addTargets(List<String> list, List<View> list2, List<View> list3);

    public abstract void beginDelayedTransition(List<String> list, List<View> list2, CompletionCallback completionCallback);

    /**
     * Its Parcelable result is the same type that createTransitionView accepts along with a
     * Context.
     */
    public abstract Parcelable captureSharedElementState(View view, Matrix matrix, RectF rectF);

    public abstract View createTransitionView(Context context, Parcelable parcelable);

    public abstract void hideViews(List<View> list);

    public abstract void scheduleHideViews(List<String> list, List<View> list2, List<View> list3);

    public abstract void setNameOverrides(List<String> list, Map<String, View> map);
}
