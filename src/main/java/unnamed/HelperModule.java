package unnamed;

import okhttp3.OkHttpClient;

/**
 * Builds the HTTP client that the browser and the link finder share.
 */
public class HelperModule {
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }
}
