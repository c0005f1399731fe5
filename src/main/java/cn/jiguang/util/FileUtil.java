/*
 * Streams each listed file into one zip archive through a single 4 KB buffer, closing each input
 * once it is copied and closing the archive even when a copy throws.
 */
package cn.jiguang.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** File helpers of the SDK. */
public final class FileUtil {

    private FileUtil() {
    }

    /** Packs the files into one zip archive, each under its own name. */
    public static void packFiles(List<File> files, File archive) throws IOException {
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive));
        try {
            byte[] buffer = new byte[4096];
            for (File file : files) {
                // Each entry is named by the file's name alone, without folders, so two files with
                // the same name make putNextEntry throw a ZipException for the duplicate entry.
                zip.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zip.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                zip.closeEntry();
            }
        } finally {
            zip.close();
        }
    }
}
