/*
 * Stand-in for dagger-android-support's HasSupportFragmentInjector (com.google.dagger:dagger-android-support).
 * The served versions are built on the old support library; this one takes androidx Fragments.
 */
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** An activity or fragment that injects the fragments it hosts. */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
