/*
 * Declares the Dagger Android injector for VaultFragment, with an abstract Builder that also acts
 * as its injector factory.
 */
package unnamed;

import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

import dagger.android.AndroidInjector;

public abstract interface VaultFragmentInjector
  extends AndroidInjector<VaultFragment>
{
  public static abstract class Builder
    extends AndroidInjector.Builder<VaultFragment> implements AndroidInjector.Factory<VaultFragment> {}
}
