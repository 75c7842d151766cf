// Stand-in for the maker's file helper (stubs/): new file paths in the app's folder.
package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class FileUtil {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** A new unique path app-files + dir + "/" + name + ext (dir like "/temp"); the folder is created. */
    public static String generateFilePath(String dir, String ext) {
        File folder = new File(PathUtils.getInternalAppFilesPath() + dir);
        folder.mkdirs();
        return folder.getPath() + "/" + System.currentTimeMillis() + "_" + SEQ.incrementAndGet() + ext;
    }

    public static void deleteFile(String path) {
        FileUtils.delete(path);
    }
}
