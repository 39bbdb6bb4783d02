/*
 * A vertical LinearLayoutManager that adds nothing to the superclass.
 */
package com.video.downloader.allvideodownloader.vault.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The folder list's vertical layout.
 */
public class MLinearLayoutManager extends LinearLayoutManager {

    public MLinearLayoutManager(Context context) {
        super(context);
    }
}
