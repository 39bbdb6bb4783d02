/*
 * Each static method writes one dependency directly into a public field of the given fragment.
 * Nothing checks for null or call order, so a field stays unset until its method is called.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

import dagger.android.DispatchingAndroidInjector;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the fragment.
 */
public final class VaultFragment_MembersInjector {
    public static void injectChildFragmentInjector(VaultFragment instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
        instance.supportFragmentInjector = supportFragmentInjector;
    }

    public static void injectViewModelFactory(VaultFragment instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Sets the fragment's executor field.
     */
    public static void injectAppHelper(VaultFragment instance, Executor executor) {
        instance.executor = executor;
    }

    /**
     * Stores the BreakItemDao in the field named helper.
     */
    public static void injectVaultDao(VaultFragment instance, BreakItemDao helper) {
        instance.helper = helper;
    }
}
