package unnamed;

/**
 * A screen whose dialogs close through DismissClickListener (for example ImagePagerActivity's
 * delete and restore confirmations).
 */
public interface DialogOwner {
}
