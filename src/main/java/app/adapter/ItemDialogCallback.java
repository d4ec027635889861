/*
 * Receives the cover the user picked and writes it for the folder fixed at construction through
 * config.setAlbumCover. It then runs RefreshOnUiLambda on the same controller so the grid can show
 * the change.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The cover dialog's answer: the chosen image becomes the folder's cover. */
public final class ItemDialogCallback extends Lambda<Unit> implements Function1<String, Unit> {
    private final FolderController controller;
    private final String folder;

    public ItemDialogCallback(FolderController controller, String folder, String path) {
        super(1);
        this.controller = controller;
        this.folder = folder;
    }

    @Override
    public Unit invoke(String cover) {
        controller.config.setAlbumCover(folder, cover);
        new RefreshOnUiLambda(controller).invoke();
        return Unit.INSTANCE;
    }
}
