/*
 * Does the system-service lookup and the cast in one call, so callers get a TelecomManager
 * directly.
 */
package com.tools.common.ext;

import android.content.Context;
import android.telecom.TelecomManager;

/**
 * Context helpers.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static TelecomManager getTelecomManager(Context context) {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }
}
