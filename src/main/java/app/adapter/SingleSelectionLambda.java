/*
 * One-argument callback that acts only when handed true and exactly one key is selected in the
 * host. With isMerge set, it opens the item for the selected path. Otherwise it shows an
 * ItemDialog for that path and gives the path to the dialog's callback twice. A null first path
 * does nothing.
 */
package app.adapter;

import app.ui.dialogs.ItemDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SingleSelectionLambda extends Lambda<Object> implements Function1<Object,Object> {
    public final FolderController host;
	public final boolean isMerge;

    public SingleSelectionLambda(FolderController controller, boolean merge) {
        super(1);
        host=controller;
		isMerge=merge;
    }

    public Object invoke(Object obj) {
        if (((Boolean)obj).booleanValue() && host.selectedKeys.size() == 1) {
            String firstItem = host.getFirstSelectedPath();
            if (firstItem != null) {
                if (isMerge) {
                    host.openItem(host.getItemForPath(firstItem));
                } else {
                    new ItemDialog(host.activity, firstItem, new ItemDialogCallback(host, firstItem, firstItem));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
