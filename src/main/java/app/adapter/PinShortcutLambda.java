/*
 * One-argument callback that, when handed true, asks the launcher to pin a shortcut for the first
 * selected folder. It takes the thumbnail from the matching recent-files entry, or from the folder
 * itself when that entry has none. The image path and a mutable copy of the shortcut drawable go
 * to a background ShortcutIconTask. Its CreateShortcutAction callback receives the path, the
 * folder, the drawable and the ShortcutManager.
 */
package app.adapter;

import android.content.pm.ShortcutManager;
import android.graphics.drawable.Drawable;

import com.selbetor.colorphone.database.entity.Directory;
import app.data.model.RecentFiles;
import app.helpers.ShortcutIconTask;
import app.common.lib.executor.BackgroundExecutor;

import com.selbetor.colorphone.R;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinShortcutLambda extends Lambda<Object> implements Function1<Object,Object> {
	public final FolderController host;

	public PinShortcutLambda(FolderController controller) {
		super(1);
		host=controller;	}

	public Object invoke(Object obj) {
		if (((Boolean)obj).booleanValue()) {
			FolderController folderController = host;
			ShortcutManager shortcutManager = folderController.activity.getSystemService(ShortcutManager.class);
			// Nothing happens on launchers that cannot pin shortcuts, or when no folder is
			// selected.
			if (shortcutManager.isRequestPinShortcutSupported()) {
				Directory file = folderController.getFirstSelectedFile();
				if (null != file) {
					String str = file.path;
					// mutate gives this drawable its own state, so changes made for the icon do
					// not affect other users of the same resource.
					Drawable drawable = folderController.resources.getDrawable(R.drawable.shortcut_image).mutate();
					Iterator<RecentFiles> it = folderController.config.getRecentFiles().iterator();
					String str2;
					Object next;
					// Linear search for the first recent entry whose path equals the folder's
					// path; when none matches, next is left null and str2 stays null.
					do {
						boolean hasNext = it.hasNext();
						str2 = null;
						if (!hasNext) {
							next = null;
							break;
						}
						next = it.next();
					} while (!Intrinsics.areEqual(((RecentFiles)next).path, file.path));
					RecentFiles contentSource = (RecentFiles)next;
					if (contentSource != null) {
						str2 = contentSource.thumbnail;
					}
					// The icon's picture is the folder's chosen cover, or its own thumbnail when it
					// has none.
					if (str2 == null) {
						str2 = file.thumbnail;
					}
					String str3 = str2;
					c.b.a.b.a activity = folderController.activity;
					CreateShortcutAction callback = new CreateShortcutAction(folderController, str, file, drawable, shortcutManager);
					BackgroundExecutor.execute(new ShortcutIconTask(activity, str3, drawable, callback));
				}
			}
		}
		return Unit.INSTANCE;
	}
}
