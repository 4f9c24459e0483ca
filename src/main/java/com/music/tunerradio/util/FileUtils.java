/*
 * Resolves URIs to file paths, classifies media by extension, and reads and writes whole text
 * files in UTF-8. It also holds three static script fields that other code sets and reads.
 * getFilePathFromURI returns the path of a file: URI directly; for other URIs it copies the
 * content into the cache folder under its display name. isAudioFile and isVideoFile share one
 * extension helper.
 */
package com.music.tunerradio.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Scanner;

/**
 * File helpers, and the server-given script state (initjs URL, its text, the function name).
 */
public class FileUtils {

    public static String functionName;
    public static String initjs;
    public static String JsContext;

    /**
     * The lists are wrapped in commas so that a lookup of ",ext," matches whole extensions only.
     * "mp3" matches, while "mp" gives ",mp,", which is absent.
     */
    private static final String AUDIO = ",mp3,m4a,aac,wav,ogg,oga,opus,flac,wma,amr,mid,";
    private static final String VIDEO = ",mp4,m4v,mkv,webm,3gp,avi,mov,flv,ts,wmv,mpg,mpeg,";

    /** The path of a file: URI, or of a copy of a content: URI in the cache folder. */
    public static String getFilePathFromURI(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The last path segment is the fallback name when the provider gives no DISPLAY_NAME.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    name = cursor.getString(index);
                }
            }
        }
        // getFileName strips any folders, so "a/b.mp3" becomes "b.mp3". A later copy with the same
        // name overwrites the earlier one, and a null name becomes the literal file name "null".
        File copy = new File(context.getCacheDir(), getFileName(String.valueOf(name)));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            // A null stream copies nothing and leaves an empty file.
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getAbsolutePath();
    }

    /** The media store's file path of a content: URI, or null. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // "_data" is the media store's path column. A provider that rejects it throws, and the
        // exception is caught below, so the method returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            LogUtil.d("FileUtils", "no path for " + uri);
        }
        return null;
    }

    public static boolean isAudioFile(String path) {
        return AUDIO.contains("," + extension(path) + ",");
    }

    public static boolean isVideoFile(String path) {
        return VIDEO.contains("," + extension(path) + ",");
    }

    private static String extension(String path) {
        // A path with no dot gives "", and ",," is in neither list, so such a path is neither
        // audio nor video.
        if (path == null || path.lastIndexOf('.') < 0) {
            return "";
        }
        return path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
    }

    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1, so the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The text of a file, or "" when it cannot be read. */
    public static String getFileContent(File file) {
        if (!file.isFile()) {
            return "";
        }
        try (Scanner scanner = new Scanner(file, "UTF-8")) {
            // The "\A" delimiter (start of input) makes next() return the whole file as one token.
            // An empty file has no token and gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeTxtToFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // The result of mkdirs is not checked. If the folder cannot be made, the write below fails
        // and is only logged.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.e("FileUtils", "cannot write " + fileName + ": " + e.getMessage());
        }
    }
}
