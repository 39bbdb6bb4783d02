package unnamed;

/**
 * A screen whose dialogs close through DismissClickListener2 (for example ImagePagerActivity's
 * delete and restore confirmations).
 */
public interface DialogOwner {
}
