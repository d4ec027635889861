package app.ui.listeners;

import java.util.Comparator;

import com.selbetor.colorphone.database.entity.Directory;
import common.extensions.CommonUtils;

public final class FolderNameMatchComparator<T> implements Comparator<T> {
    public final String $folderName;

    public FolderNameMatchComparator(String str) {
        this.$folderName = str;
    }

    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        // Both check results are negated before they are compared, which reverses the order the
        // raw results would give.
        return CommonUtils.compareValues(!z.r.e.D(((Directory) first).name, this.$folderName, true), !z.r.e.D(((Directory) second).name, this.$folderName, true));
    }
}
