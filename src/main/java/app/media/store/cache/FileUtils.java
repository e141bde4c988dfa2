/*
 * File helpers for the media cache: recursive delete and copy, whole-file byte reads, chunked
 * channel copies, text read and write in the app's private files area, numbered image paths under
 * a DCIM subfolder, a cache directory on external or internal storage, and MediaStore lookup of an
 * image URI. Copies flow copyDirectory to copyFile to copyStream, and copyStream closes the
 * streams it is given. getMediaUri falls back to insertMedia whenever no row matches the path.
 */
package app.media.store.cache;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    public static boolean delete(String filePath) {
        // A null or empty path counts as failure, while delete(File) reports true for a missing
        // file.
        if (TextUtils.isEmpty(filePath)) return false;
        return delete(new File(filePath));
    }

    public static boolean copyDirectory(String source, String target) throws Exception {
        File orig = new File(source);
        File copy = new File(target);
        // A plain file source is copied straight to the target path; otherwise the target
        // directory is created and the children are walked.
        if (orig.isFile()) {
            return copyFile(orig, copy);
        }
        if (!copy.exists()) {
            copy.mkdirs();
        }

        File[] childFiles = orig.listFiles();
        // listFiles gives null when the source is not a readable directory, for example when it
        // does not exist.
        if (childFiles == null) {
            return false;
        }

        for (File childFile : childFiles) {
            if (childFile.isFile()) {
                File newFile = new File(childFile.getPath());
                // Each target child path is built from the target string plus "/" and the child's
                // name, which mirrors the source layout one level at a time.
                File tarFile = new File(target + "/" + childFile.getName());
                boolean success = copyFile(newFile, tarFile);
                // The first failed file copy stops the walk with false, and any files already
                // copied stay where they are.
                if (!success) {
                    return false;
                }
            } else if (childFile.isDirectory()) {
                String newSource = childFile.getPath();
                String newTarget = target + "/" + childFile.getName();
                copyDirectory(newSource, newTarget);
            }
        }
        return true;
    }

    public static boolean copyWithContext(Context context, String source, String target) throws Exception {
        return copyDirectory(source, target);
    }

    /**
     * @return byte of the file
     */
    public static byte[] readBytes(String url) throws IOException {
        File file = new File(url);
        long len = file.length();
        // A Java array is indexed by int, so a file longer than Integer.MAX_VALUE bytes cannot be
        // held and null is returned.
        if (len > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        FileInputStream fis = new FileInputStream(file);
        byte[] bytes = new byte[(int) len];
        int offset = 0;
        int numRead;
        // read may return fewer bytes than asked, so the loop keeps filling from offset until the
        // array is full or read returns -1.
        while (offset < bytes.length
                && (numRead = fis.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "
                    + file.getName());
        }

        fis.close();
        return bytes;
    }

    /**
     * 判度sd卡是否准备好
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 文件是否存在，避免crash
     */
    public static boolean existsSafe(File f) {
        // A null or missing file reads as absent here, which is how delete(File) treats such input
        // as already deleted.
        return f != null && f.exists();
    }

    /**
     * 拷贝文件
     *
     * @param sourceLocation 被拷贝文件
     * @param targetLocation 要拷贝到的文件
     * @throws Exception io异常
     */
    public static boolean copyFile(File sourceLocation,
                                    File targetLocation) throws Exception {
        // Opening the output creates targetLocation or truncates it, before copyStream copies and
        // closes both streams.
        FileInputStream in = new FileInputStream(sourceLocation);
        FileOutputStream out = new FileOutputStream(targetLocation);
        return copyStream(in, out);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean copyStream(FileInputStream in, FileOutputStream out) throws Exception {
        FileChannel inChannel = in.getChannel();
        FileChannel outChannel = out.getChannel();
        ByteBuffer byteBuffer;
        // Chunks are 2 MiB, cut down to the remaining bytes for the last one; e.g. a 5 MiB file
        // copies as 2, 2, then 1 MiB.
        int cache = 2 * 1024 * 1024;
        // Each read advances the input channel's position, and the loop ends once that position
        // reaches the channel size.
        while (inChannel.position() != inChannel.size()) {
            if ((inChannel.size() - inChannel.position()) < cache) {
                cache = (int) (inChannel.size() - inChannel.position());
            } else {
                cache = 2 * 1024 * 1024;
            }
            byteBuffer = ByteBuffer.allocateDirect(cache);
            inChannel.read(byteBuffer);
            // flip turns the freshly filled buffer around so that write drains exactly the bytes
            // just read.
            byteBuffer.flip();
            outChannel.write(byteBuffer);

            // force(false) pushes file content, but not metadata, to the device after every chunk.
            outChannel.force(false);
        }
        inChannel.close();
        outChannel.close();
        in.close();
        out.close();
        return true;
    }

    /**
     * 删除文件
     *
     * @return 是否成功删除
     */
    public static boolean delete(File f) {
        boolean ok = true;
        // A null or missing file counts as deleted and returns true.
        if (!existsSafe(f)) return true;
        if (f.isFile()) {
            ok = f.delete();
        } else {
            // Children go first because File.delete only removes an empty directory, and one
            // failed child leaves ok false.
            File[] files = f.listFiles();
            if (null != files && files.length > 0) {
                for (File f2 : files) {
                    ok &= delete(f2);
                }
            }
            // The directory itself is still tried after a child fails, and its own result is
            // folded into ok.
            ok &= f.delete();
        }
        return ok;
    }

    /**
     * 返回公用文件夹DCIM下的子文件夹
     *
     * @param subFolder 子文件夹名称
     */
    public static File getDcimSubDir(String subFolder) {
        // mkdirs' result is not checked, so the returned File may not exist when creation fails.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + File.separator + subFolder);

        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        return file;
    }

    public static String newImagePath(String ext) {
        File parent = getDcimSubDir("ai_wallpaper");
        // getDcimSubDir ignores whether mkdirs worked, so existence is checked again here and null
        // is returned if the folder cannot be made.
        if (!parent.exists()) {
            if (!parent.mkdirs())
                return null;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The first candidate ends in "_0" plus ext, and while that name exists the counter goes
        // to _1, _2 and so on, so two saves in the same second still get different names; ext is
        // appended as given, so it carries its own dot.
        String filename = "IMG_" + dateFormat.format(new Date());
        File file = new File(parent.getPath() + File.separator + filename + "_0" + ext);
        int i = 0;
        while (file.exists()) {
            file = new File(parent.getPath() + File.separator + filename + "_" + (++i) + ext);
        }
        return file.getAbsolutePath();
    }


    /**
     * 读取内部存储中的数据
     */
    public static String readInternalFile(Context context, String fileName, long maxFileLength) {
        BufferedReader reader = null;
        try {
            // getFileStreamPath resolves the name inside the app's private files directory.
            File file = context.getFileStreamPath(fileName);
            if (!file.exists()) {
                return null;
            }
            // A positive maxFileLength caps the size and returns null above it, while zero or less
            // means no limit.
            if (maxFileLength > 0 && file.length() > maxFileLength) {
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            StringBuilder sb = new StringBuilder();
            String tmp;
            // Lines are joined back with "\n", so every line ending becomes "\n" and a trailing
            // newline is dropped.
            while ((tmp = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(tmp);
            }
            return sb.toString();
        } catch (Exception e) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }
        // Reached after any exception, so errors and a missing or too-large file all return null.
        return null;
    }

    /**
     * 文件存储
     */
    public static String getCacheImageDir(Context context) {
        File cacheDir = null;
        // The external cache is preferred while storage is mounted, with internal cache used when
        // it is unmounted or getExternalCacheDir returns null.
        if (isExternalStorageMounted()) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null)
            cacheDir = context.getCacheDir();
        final File destDir = new File(cacheDir.getPath() + File.separator + "img_cache");
        if (!destDir.exists()) {
            // mkdir creates only the last level, inside the cache directory chosen above, and null
            // is returned if that fails.
            if (!destDir.mkdir())
                return null;
        }
        return destDir.getAbsolutePath();
    }

    /**
     * 按文件路径插入媒体数据库
     */
    public static Uri insertMedia(Context context, File mediaFile, String path) {
        if (mediaFile.exists()) {
            ContentValues values = new ContentValues();
            // The new MediaStore row gets only the DATA column, set to the given path.
            values.put(MediaStore.Images.Media.DATA, path);
            Uri uri = null;
            try {
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                return null;
            }
            // A null insert result falls back to a file Uri for the file, while an insert that
            // throws returns null.
            return uri != null ? uri : Uri.fromFile(mediaFile);
        }
        return null;
    }

    public static void writeInternalFile(Context context, String value, String fileN) {
        OutputStreamWriter writer = null;
        try {
            File file = context.getFileStreamPath(fileN);
            // The old file is deleted first, so the new text replaces it, and write errors are
            // swallowed without any signal to the caller.
            if (file.exists()) {
                file.delete();
            }
            writer = new OutputStreamWriter(new FileOutputStream(file));
            writer.write(value);
        } catch (Exception e) {
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void deleteInternalFile(Context context, String fileName) {
        try {
            // A missing file or any exception is ignored silently.
            File file = context.getFileStreamPath(fileName);
            if (!file.exists())
                return;
            file.delete();
        } catch (Exception e) {
        }
    }

    public static Uri getMediaUri(Context context, File f) {
        String path = f.getAbsolutePath();
        Cursor cursor = null;
        try {
            // Looks up the row whose DATA column equals the absolute path, asking only for _ID.
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=? ",
                    new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    int id = cursor.getInt(cursor
                            .getColumnIndex(MediaStore.MediaColumns._ID));
                    // The id is appended to the external images base URI to form the item's
                    // content URI.
                    Uri uri = Uri.parse("content://media/external/images/media");
                    return Uri.withAppendedPath(uri, "" + id);
                } catch (Exception ex) {
                    return null;
                } finally {
                    cursor.close();
                }
            } else {
                // With no matching row the file is inserted instead, so a call either finds or
                // creates the entry.
                return insertMedia(context, f, path);
            }
        } catch (Exception e) {
            // A query that throws also falls back to insertion.
            return insertMedia(context, f, path);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }
}
