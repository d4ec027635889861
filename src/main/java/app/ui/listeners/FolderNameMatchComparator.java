/*
 * Sorts Directory items so that those whose filename starts with the given folder name, ignoring
 * case, come first.
 */
package app.ui.listeners;

import java.util.Comparator;

import com.selbetor.colorphone.database.entity.Directory;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class FolderNameMatchComparator<T> implements Comparator<T> {
    public final String $folderName;

    public FolderNameMatchComparator(String str) {
        this.$folderName = str;
    }

    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        // A match maps to false, and false sorts before true, so filename "Camera" with prefix
        // "cam" ranks ahead of "Downloads". Two matches, or two misses, compare equal.
        return ComparisonsKt.compareValues(!StringsKt.startsWith(((Directory) first).filename, this.$folderName, true), !StringsKt.startsWith(((Directory) second).filename, this.$folderName, true));
    }
}
