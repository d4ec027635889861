/*
 * Opens PhotoVideoActivity in photo mode by clearing isVideo before the parent's onCreate runs.
 */
package com.selbetor.colorphone.ui.activity;

import android.os.Bundle;

public final class PhotoActivity extends PhotoVideoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.isVideo = false;
        super.onCreate(savedInstanceState);
    }
}
