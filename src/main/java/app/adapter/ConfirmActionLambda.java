/*
 * Kotlin-style one-argument callback that, when handed true, opens a PathDialog for the stored
 * string with the host controller's activity and its show-hidden-media setting; when handed false
 * it does nothing.
 */
package app.adapter;

import core.dialogs.PathDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfirmActionLambda extends Lambda<Object> implements Function1<Object,Object> {
	public final FolderController host;
	public final String number;

	public ConfirmActionLambda(FolderController controller, String str) {
		super(1);
		host=controller;
		this.number=str;
	}

	public Object invoke(Object obj) {
		if(((Boolean)obj).booleanValue()){
			new PathDialog(host.activity, number, host.config.showHiddenMedia);
		}
		return Unit.INSTANCE;
	}
}
