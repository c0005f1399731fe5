/*
 * Helpers for patch files: they make directories, decrypt AES-encrypted files into temporary
 * files, extract one file from a zip archive, copy files and streams, empty directories and
 * RSA-decrypt a Base64 token into a pair of strings. Most methods report failure by logging
 * through LogUtils and returning null; copyFile instead throws IOException. The decrypt and unzip
 * methods release their streams through closeQuietly in finally blocks, so a failure part-way
 * leaves no handle open. Both decrypt methods delete their partial temporary file on failure.
 */
package com.taobao.sophix.util;

import android.app.Application;
import android.util.Base64;
import android.util.Pair;

import com.taobao.sophix.SophixManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileUtils {

    /**
     * A failed mkdirs is only logged, so the returned File may not exist and callers that need the
     * directory must check. An existing entry of that name, even a plain file, is returned
     * untouched.
     */
    public static File ensureDirCreated(File parentDir, String name) {
        File result = new File(parentDir, name);
        if (!result.exists() && !result.mkdirs()) {
            LogUtils.warn("FileUtils", "ensureDirCreated", "fail to mkdirs " + name);
        }
        return result;
    }

    /**
     * Uses AES in CBC mode with the raw UTF-8 bytes of key and iv, so key must encode to 16, 24 or
     * 32 bytes and iv to 16, or init throws and null is returned. On success src is deleted and
     * the decrypted temp file returned; on failure the temp file is removed and src kept.
     */
    public static File decryptPatchFile(File src, String key, String iv) {
        boolean succeed = true;
        File result = null;
        InputStream fis = null;
        InputStream cis = null;
        OutputStream fos = null;
        final String TAG = "FileUtils";
        try {
            // createTempFile adds a random part to the name, so repeated calls on the same src do
            // not overwrite each other's output.
            result = File.createTempFile(src.getName(), ".decrypt", src.getParentFile());
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            fis = new FileInputStream(src);
            cis = new CipherInputStream(fis, cipher);
            fos = new FileOutputStream(result);
            byte[] bb = new byte[1024];
            int numBytes;
            while ((numBytes = cis.read(bb)) != -1) {
                fos.write(bb, 0, numBytes);
            }
        } catch (Exception e) {
            LogUtils.warnWithThrowable(TAG, "[decryptPatchFile] decrypt hotfix patch file error", e);
            succeed = false;
        } finally {
            closeQuietly(fis);
            closeQuietly(cis);
            closeQuietly(fos);
        }
        if (succeed) {
            src.delete();
            return result;
        }
        if (result != null) {
            result.delete();
        }
        return null;
    }

    /**
     * Uses AES in ECB mode, which takes no IV. With space true the temp file goes beside src,
     * otherwise into the application's cache directory. Unlike decryptPatchFile, src is left in
     * place on success.
     */
    public static File decryptPatchFileByKey(File src, String key, boolean space) {
        File result = null;
        InputStream fis = null;
        InputStream cis = null;
        OutputStream fos = null;
        try {
            if (space) {
                result = File.createTempFile(src.getName(), ".ldecrypt", src.getParentFile());
            } else {
                Application application = SophixManager.getInstance().internal().application;
                result = File.createTempFile(src.getName(), ".ldecrypt", application.getCacheDir());
            }
            Cipher aesCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            aesCipher.init(Cipher.DECRYPT_MODE, keySpec, new SecureRandom());
            fis = new FileInputStream(src);
            cis = new CipherInputStream(fis, aesCipher);
            fos = new FileOutputStream(result);
            byte[] input = new byte[1024];
            int len;
            while ((len = cis.read(input)) != -1) {
                fos.write(input, 0, len);
            }
        } catch (Exception e) {
            if (result != null) {
                result.delete();
            }
            result = null;
            LogUtils.errorWithThrowable("FileUtils", "decryptPatchFileByKey", e);
        } finally {
            closeQuietly(fis);
            closeQuietly(cis);
            closeQuietly(fos);
        }

        return result;
    }


    /**
     * Returns the first regular file extracted into dir/unzip, or null if the archive is missing
     * or yields no file. Once past the existence check, the archive is deleted in the finally
     * block whether extraction succeeded or not.
     */
    public static File unZipSingleFile(String zipfilePath, String dir) {
        final String TAG = "FileUtils";
        ZipInputStream zin = null;
        File srcFile = null;
        File destFile = null;

        try {
            srcFile = new File(zipfilePath);
            if (!srcFile.exists()) {
                LogUtils.error(TAG, "unZipSingleFile file don't exist", "zipFilePath",
                        zipfilePath);
                return null;
            }
            String targetDir = dir + File.separator + "unzip";
            File destDir = new File(targetDir);
            clearDirectory(destDir);
            if (!destDir.exists()) {
                destDir.mkdirs();
                LogUtils.info(TAG, "unZipSingleFile", "make dir", targetDir);

            }
            zin = new ZipInputStream(new FileInputStream(srcFile));
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                String name = entry.getName();
                if (entry.isDirectory()) {
                    // Directory entry names end in a slash, so "lib/" becomes "lib" before it is
                    // resolved under the target directory.
                    name = name.substring(0, name.length() - 1);
                    File aFile = new File(targetDir + File.separator + name);
                    // Entries whose resolved path leaves the target directory, such as "../x", are
                    // skipped.
                    if (!isInsideDir(destDir, aFile)) {
                        LogUtils.warn(TAG, "unZipSingleFile skip entry outside target dir", "name", name);
                        continue;
                    }
                    aFile.mkdirs();
                } else {
                    destFile = new File(targetDir + File.separator + name);
                    if (!isInsideDir(destDir, destFile)) {
                        LogUtils.warn(TAG, "unZipSingleFile skip entry outside target dir", "name", name);
                        destFile = null;
                        continue;
                    }
                    destFile.createNewFile();

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(destFile);
                        int len;
                        byte[] buf = new byte[1024];
                        // zin.read returns -1 at the end of the current entry, not the whole
                        // archive, so only this entry's bytes are copied.
                        while ((len = zin.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            fos.flush();
                        }
                        // only the first successfully extracted file is returned
                        return destFile;
                    } catch (Exception e) {
                        LogUtils.warnWithThrowable(TAG,
                                "[unZipSingleFile] unZip hotfix patch file error", e);
                    } finally {
                        closeQuietly(fos);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.warnWithThrowable(TAG, "[unZipSingleFile] unZip hotfix patch file error", e);
        } finally {
            closeQuietly(zin);
            if (srcFile != null) {
                srcFile.delete();
            }
        }
        return null;
    }


    /**
     * Canonical paths resolve ".." and symbolic links. The appended separator stops a sibling with
     * a shared prefix from passing: with base /a/unzip, /a/unzip2/f fails while /a/unzip/f passes.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(base) || path.startsWith(base + File.separator);
    }

    /**
     * Nulls are ignored and an IOException from close is printed rather than thrown, so it can run
     * in finally blocks without hiding the first error; other exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void clearDirectory(File dir) {
        deleteFilesExcept(dir, null);
    }

    /**
     * Opening the output stream truncates an existing dest. On failure dest is deleted; an
     * IOException is rethrown as is and any other Throwable is wrapped in an IOException naming
     * both paths.
     */
    public static void copyFile(File src, File dest) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        try {
            if (!dest.exists()) {
                dest.createNewFile();
            }
            source = new FileInputStream(src).getChannel();
            destination = new FileOutputStream(dest).getChannel();
            source.transferTo(0, source.size(), destination);
            LogUtils.verbose("FileUtils", "copyFile(src=" + src + ", dest=" + dest + ")");
        } catch (IOException e) {
            dest.delete();
            LogUtils.errorWithThrowable("FileUtils", "copyFile", e);
            throw e;
        } catch (Throwable t) {
            dest.delete();
            LogUtils.errorWithThrowable("FileUtils", "copyFile", t);
            throw new IOException("Failed to copy file[src=" + src.getAbsolutePath() + ", dest="
                    + dest.getAbsolutePath() + "]", t);
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * Only direct children are tried. Exclusion uses File.equals, which compares paths as written,
     * so excluded Files must match the form listFiles gives, dir joined with the child name. A
     * missing dir or a non-directory is left alone.
     */
    public static void deleteFilesExcept(File dir, File[] exclude) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (exclude == null || !Arrays.asList(exclude).contains(f)) {
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * Neither stream is flushed or closed; the caller keeps ownership of both.
     */
    public static void copyStream(InputStream source, OutputStream dest) throws IOException {
        int buffSize = 4092;
        byte[] buff = new byte[buffSize];
        int numByte;
        while ((numByte = source.read(buff)) != -1) {
            dest.write(buff, 0, numByte);
        }
    }

    /**
     * rsaModStr is decoded as a PKCS#8 RSA private key and the token decrypted with PKCS#1
     * padding. The UTF-8 plaintext must split on '|' into exactly two parts: "a|b" gives ("a",
     * "b"), while "a|b|c" or "a" gives null. Any decoding, key or cipher failure also returns
     * null.
     */
    public static Pair<String, String> decryptFileToken(String token, String rsaModStr) {
        byte[] val = null;
        try {
            byte[] value = Base64.decode(token, Base64.DEFAULT);
            byte[] rsaMod = Base64.decode(rsaModStr, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(rsaMod);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PrivateKey priv = kf.generatePrivate(keySpec);
            Cipher decrypt = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            decrypt.init(Cipher.DECRYPT_MODE, priv);
            val = decrypt.doFinal(value);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FileUtils", "decryptFileToken", e);
        }
        String tokenValue = null;
        if (val != null) {
            try {
                tokenValue = new String(val, "utf-8");
                // split drops trailing empty strings, so "a|" yields one part and is rejected.
                String [] valueSet = tokenValue.split("\\|");
                if (valueSet != null && valueSet.length == 2) {
                    return new Pair<String, String>(valueSet[0], valueSet[1]);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }



}
