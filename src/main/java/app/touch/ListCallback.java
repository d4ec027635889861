package app.touch;


import java.util.ArrayList;

/**
 * 获取多媒体列表回调
 */
public interface ListCallback {
    /**
     * 回调获取文件列表
     *
     * @param data  文件对象列表
     */
    void onMediaLoaded(ArrayList<c.b.a.h.a> data);

    /**
     * 获取文件名列表后的回调
     *
     * @param data 文件名列表
     */
    void onNamesLoaded(ArrayList<String> data);

    /**
     * 加载完成后的回调
     */
    void onDone();
}
