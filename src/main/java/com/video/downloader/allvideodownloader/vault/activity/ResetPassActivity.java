/*
 * Hosts the PIN screen for resetting the passcode. After inflating its layout and running Dagger
 * injection, it creates a PinFragment, attaches a listener bound to this activity, and places the
 * fragment in the container under the tag pin.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.video.downloader.allvideodownloader.BasicActivity;
import com.video.downloader.allvideodownloader.R;

import dagger.android.AndroidInjection;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import unnamed.PinListener;

public class ResetPassActivity extends BasicActivity implements HasSupportFragmentInjector {

    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.reset_pass_activity);
        AndroidInjection.inject(this);
        PinFragment fragment = PinFragment.newInstance(102);
        // The listener is set before the transaction is committed, so the fragment already holds
        // it when it is attached.
        fragment.listener = new PinListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_pin, fragment, "pin");
        transaction.commit();
    }

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
