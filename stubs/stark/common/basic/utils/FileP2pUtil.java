// Stand-in for the maker's file copy helper (stubs/): copies videos between the app's folder and public Movies.
package stark.common.basic.utils;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class FileP2pUtil {

    /** Copies path into public Movies under its name and adds it to MediaStore; returns the public path, null on failure. */
    public static String copyPrivateVideoToPublic(Context ctx, String path) {
        File dst = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), new File(path).getName());
        if (!FileUtils.copy(path, dst.getPath())) {
            return null;
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.Video.Media.DATA, dst.getPath());
        v.put(MediaStore.Video.Media.DISPLAY_NAME, dst.getName());
        v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        v.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        try {
            ctx.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        } catch (Exception ignored) {
            // The copy stands even when the gallery refuses the row.
        }
        return dst.getPath();
    }

    /** Copies publicPath to dstPath, creating parent folders; false on failure. */
    public static boolean copyToPrivate(String publicPath, String dstPath) {
        return FileUtils.copy(publicPath, dstPath);
    }
}
