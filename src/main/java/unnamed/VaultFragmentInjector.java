package unnamed;

import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

/**
 * Declares no members; the nested Builder only fixes the type to VaultFragment.
 */
public abstract interface VaultFragmentInjector
  extends Oea<VaultFragment>
{
  public static abstract class Builder
    extends Oea.a<VaultFragment> {}
}
