package com.taobao.sophix.control;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.ResultCallback;
import com.taobao.sophix.model.PatchTask;
import com.taobao.sophix.util.FileUtils;
import com.taobao.sophix.util.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the patch engine, a device matter (dex injection, ART method swap, resources and
 * .so files of a patch). It keeps the verified patch file as the current patch, under
 * getFilesDir()/hotfix (its version is in the manager's preferences), and reports through the callback: code 1 when the patch
 * is stored and loaded, 13 when it could not be stored. It loads no code.
 */
public class PatchStore {

    static final int CODE_LOADED = 1;
    static final int CODE_LOAD_FAILED = 13;

    private File patchDir;

    void createDirs() throws IOException {
        patchDir = FileUtils.ensureDirCreated(SophixManager.getInstance().internal().application.getFilesDir(), "hotfix");
        if (!patchDir.isDirectory()) {
            throw new IOException("no patch dir " + patchDir);
        }
    }

    File getPatchDir() {
        return patchDir;
    }

    /** The current patch, or null when there is none. */
    File getPatchFile() {
        File file = patchDir == null ? null : new File(patchDir, "current.patch");
        return file != null && file.isFile() ? file : null;
    }

    void clean(boolean all) {
        FileUtils.clearDirectory(patchDir);
    }

    void clearOdexFiles() {
        // no odex files off a device
    }

    void setKey(String key) {
        // local patches are taken as they are
    }

    void load(PatchTask task, File file, boolean startup, int version, ResultCallback callback) {
        if (file != null) {
            load(task, file.getPath(), version, callback, startup);
        }
    }

    void load(PatchTask task, String path, int version, ResultCallback callback, boolean syncOnly) {
        File current = new File(patchDir, "current.patch");
        try {
            if (!new File(path).getCanonicalFile().equals(current.getCanonicalFile())) {
                FileUtils.copyFile(new File(path), current);
                FileUtils.deleteFilesExcept(patchDir, new File[]{current});
            }
        } catch (IOException e) {
            SophixHelper.handlePatchCallback(callback, CODE_LOAD_FAILED, "patch store failed: " + e, version);
            return;
        }
        LogUtils.info("PatchStore", "patch loaded", "version", version, "file", current);
        SophixHelper.handlePatchCallback(callback, CODE_LOADED, "patch stored and loaded.", version);
    }
}
