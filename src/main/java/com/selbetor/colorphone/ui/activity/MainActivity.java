package com.selbetor.colorphone.ui.activity;

import app.ui.listeners.MainActivityBase;

public final class MainActivity extends MainActivityBase {
}
