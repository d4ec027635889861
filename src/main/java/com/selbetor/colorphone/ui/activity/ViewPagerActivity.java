package com.selbetor.colorphone.ui.activity;

import app.ui.listeners.ThemedBaseActivity;

/**
 * The viewer: the photos and videos of a folder, opened at the "path" extra.
 */
public final class ViewPagerActivity extends ThemedBaseActivity {
}
