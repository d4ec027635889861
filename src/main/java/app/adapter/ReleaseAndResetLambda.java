/*
 * No-argument callback that calls onStarted on the host's scan callback, when one is set, and then
 * resets the host controller; the reset happens even without a callback.
 */
package app.adapter;

import app.touch.ScanCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReleaseAndResetLambda extends Lambda<Object> implements Function0<Object> {
	public final FolderController host;

	public ReleaseAndResetLambda(FolderController controller) {
		super(0);
		host=controller;	}

	public Object invoke() {
		ScanCallback scanCallback = host.scanCallback;
		if (scanCallback != null) {
			scanCallback.onStarted();
		}
		host.reset();
		return Unit.INSTANCE;
	}
}
