/*
 * When run, redraws every folder cell of the given controller through the static
 * FolderController.refresh, so it can be passed to any API that takes a Runnable.
 */
package app.adapter;

public final class RefreshRunnable implements Runnable {
    private final FolderController controller;

    public RefreshRunnable(FolderController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        FolderController.refresh(controller);
    }
}
