package com.selbetor.colorphone.ui.activity;

import app.ui.listeners.ThemedBaseActivity;

/**
 * One folder's media grid; the folder comes as the "directory" extra.
 */
public final class MediaActivity extends ThemedBaseActivity {
}
