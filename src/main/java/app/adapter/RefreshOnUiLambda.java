package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Refreshes the host folder controller on the UI thread.
 */
public final class RefreshOnUiLambda extends Lambda<Object> implements Function0<Object> {
	public final FolderController host;

	public RefreshOnUiLambda(FolderController controller) {
		super(0);
		host=controller;	}

	public Object invoke() {
		final FolderController controller = host;
		// When hidden media are shown, the refresh runs directly on the calling thread. Otherwise
		// it is posted to the UI thread.
		if (controller.config.showHiddenMedia) {
			FolderController.refresh(controller);
		} else {
			controller.activity.runOnUiThread(new RefreshRunnable(controller));
		}
		return Unit.INSTANCE;
	}
}
