/*
 * Dependency-injection factory that supplies Preferences from an AppModule. The get, proxyProvide
 * and create paths all lead to provide, which asks the module again on each call and rejects a
 * null result.
 */
package unnamed;

public final class ProvidesFactory implements Factory<Preferences> {
	public final AppModule module;

	public ProvidesFactory(AppModule module) {
		this.module = module;
	}

	public static ProvidesFactory create(AppModule module) {
		return new ProvidesFactory(module);
	}

	public static Preferences proxyProvide(AppModule module) {
		return provide(module);
	}

	public static Preferences provide(AppModule module) {
		Preferences preferences = module.providePreferences();
		// A null from the module fails here instead of reaching callers.
		Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
		return preferences;
	}

	@Override
	public Preferences get() {
		return proxyProvide(this.module);
	}
}
