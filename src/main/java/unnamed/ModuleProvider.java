/*
 * Supplies a new VaultComponent.Builder on each get call by creating the app component's inner
 * VaultComponentBuilder with a null argument.
 */
package unnamed;

import javax.inject.Provider;

public class ModuleProvider 
  implements Provider<VaultComponent.Builder> 
{
  public final DaggerAppComponent appComponent;

  public ModuleProvider(DaggerAppComponent paramDaggerAppComponent) 
  { this.appComponent = paramDaggerAppComponent; }

  @Override
  public VaultComponent.Builder get()
  { return this.appComponent.new VaultComponentBuilder(null); }
}
