package com.video.downloader.allvideodownloader.vault.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.video.downloader.allvideodownloader.BasicActivity;
import com.video.downloader.allvideodownloader.R;

import dagger.android.DispatchingAndroidInjector;

import unnamed.Nea;
import unnamed.PinListener;
import unnamed.Wea;
import unnamed.Zg;

/**
 * Hosts the PIN screen in container_pin under the tag "pin".
 */
public class ResetPassActivity extends BasicActivity implements Wea {

    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.reset_pass_activity);
        Nea.a(this);
        // The listener is set before the transaction adds the fragment.
        PinFragment fragment = PinFragment.newInstance(102);
        fragment.listener = new PinListener(this);
        Zg transaction = getSupportFragmentManager().a();
        transaction.b(R.id.container_pin, fragment, "pin");
        transaction.a();
    }

    @Override
    public DispatchingAndroidInjector<Fragment> b() {
        return fragmentInjector;
    }
}
