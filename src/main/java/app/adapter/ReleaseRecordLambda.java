/*
 * No-argument callback that calls onStarted on the host's scan callback, when one is set; unlike
 * ReleaseAndResetLambda, it leaves the controller unreset.
 */
package app.adapter;

import app.touch.ScanCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReleaseRecordLambda extends Lambda<Object> implements Function0<Object> {
	public final FolderController host;

	public ReleaseRecordLambda(FolderController controller) {
		super(0);
		host=controller;	}

	public Object invoke() {
		ScanCallback scanCallback = host.scanCallback;
		if (scanCallback != null) {
			scanCallback.onStarted();
		}
		return Unit.INSTANCE;
	}
}
