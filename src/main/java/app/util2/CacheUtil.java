/*
 * Measures, formats and deletes the app's internal cache directory, and the external one when
 * external storage is mounted. getTotalCacheSize sums getFolderSize over both and formats the
 * total with formatSize. clearAppCache removes both trees with deleteDir.
 */
package app.util2;

import android.content.Context;
import android.os.Environment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.math.BigDecimal;

public final class CacheUtil {

  private  CacheUtil() {

  }

  public final void clearAppCache(@NotNull Context context) {
    // deleteDir also removes the cache directory itself, not only its contents.
    deleteDir(context.getCacheDir());
    if ("mounted".equals(Environment.getExternalStorageState())) {
      deleteDir(context.getExternalCacheDir());
    }
  }

  public final boolean deleteDir(@Nullable File dir) {
    // Deletes depth first, children before the directory. The first child that fails stops the
    // walk and returns false, leaving the rest in place. A null directory returns false.
    if (dir != null && dir.isDirectory()) {
      String[] children = dir.list();
      for (String str : children) {
        boolean success = deleteDir(new File(dir, str));
        if (!success) {
          return false;
        }
      }
    }

    return dir != null && dir.delete();
  }

  public final long getFolderSize(@Nullable File file) throws Exception {
    long size = 0;
    try {
      // a null file fails here and is reported below
      File[] fileList = file.listFiles();
      int length = fileList.length;
      for (int i = 0; i < length; i++) {
        File fileTmp = fileList[i];
        if (fileTmp.isDirectory()) {
          size += getFolderSize(fileList[i]);
        } else {
          size += fileList[i].length();
        }
      }
    } catch (Exception e) {
      // Errors are printed and swallowed, so the caller gets the size summed so far and nothing is
      // thrown despite the declared exception.
      e.printStackTrace();
    }
    return size;
  }

  public final String formatSize(double size) {
    // Each step divides by 1024, and the first unit whose value is below 1024 is used, rounded
    // half up to two places. For example, 1536 bytes gives 1.5 and prints as 1.50KB, while
    // anything under 1024 bytes gives 0K.
    double kiloByte = size / 1024;
    if (kiloByte < 1) {
      return "0K";
    }
    double megaByte = kiloByte / 1024;
    if (megaByte < 1) {
      BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
      return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
    }
    double gigaByte = megaByte / 1024;
    if (gigaByte < 1) {
      BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
      return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
    }
    double teraBytes = gigaByte / 1024;
    if (teraBytes < 1) {
      BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
      return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
    BigDecimal result4 = new BigDecimal(teraBytes);
    return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
  }

  public  static final CacheUtil INSTANCE = new CacheUtil();

  /**
   * 获取应用程序缓存大小
   *
   * @param context
   * @return 缓存总大小
   */
  public final String getTotalCacheSize(@NotNull Context context) throws Exception {
    long cacheSize = getFolderSize(context.getCacheDir());
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      cacheSize += getFolderSize(context.getExternalCacheDir());
    }
    return formatSize(cacheSize);
  }

}
