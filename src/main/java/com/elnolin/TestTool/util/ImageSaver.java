package com.elnolin.TestTool.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture and keeps it in the app's pictures folder. It blocks while it works, so it
 * runs off the main thread.
 */
public class ImageSaver {
    /**
     * Used for the storage folders only.
     */
    private final Context context;

    public ImageSaver(Context context) {
        this.context = context;
    }

    /** Downloads the url into a file of this name; returns the text to show the person. */
    public String saveImage(String fileName, String url) {
        // The external pictures folder is null when shared storage is unavailable. Internal files
        // are used then.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The result is not checked; a missing folder shows up when the file is opened.
        dir.mkdirs();
        // An existing file of this name is overwritten.
        File file = new File(dir, fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Only 2xx replies are saved. A 404, for example, returns the failure text with 404,
            // and no file is created.
            if (connection.getResponseCode() / 100 != 2) {
                return "图片保存失败：" + connection.getResponseCode();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end. With a non-empty buffer it never returns 0, so the
                // loop ends only there.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return "图片已保存到 " + file.getAbsolutePath();
        } catch (Exception e) {
            // Removes a partly written file, so a failed download leaves no half picture.
            file.delete();
            return "图片保存失败：" + e.getMessage();
        } finally {
            if (connection != null) {
                // Runs on every path, the early return for a non-2xx status included.
                connection.disconnect();
            }
        }
    }
}
