/*
 * A single-method callback that receives a result of type TResult on success.
 */
package unnamed;

public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}
