package app.touch;

import com.selbetor.colorphone.database.entity.Directory;

import java.io.File;
import java.util.ArrayList;

/**
 * 文件扫描回调
 */
public interface ScanCallback {
    /**
     * 开始扫描文件
     */
    void onStarted();

    /**
     * 完成文件扫描
     * @param files   选中的文件
     */
    void onFilesSelected(ArrayList<File> files);

    /**
     * 完成文件扫描
     * @param items   选中的文件
     */
    void onItemsSelected(ArrayList<Directory> items);

    /**
     * 完成扫描
     */
    void onFinished();
}
