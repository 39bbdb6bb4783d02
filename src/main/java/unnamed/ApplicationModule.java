package unnamed;

/**
 * The module DaggerAppComponent is built with: the app's bindings of AppModule.
 */
public class ApplicationModule extends AppModule {
}
