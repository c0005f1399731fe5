/*
 * Keeps two shared SQLite connections to one file: a writable one from SQLiteOpenHelper and a
 * separate read-only one, each with its own lock and reference count. Callers pair acquire with
 * release. acquire opens the connection on first use and adds one to its count, and release takes
 * one away and closes the connection at zero. Opening the read connection first opens the writable
 * one, so the file is created or upgraded before the read-only open. The writable connection uses
 * write-ahead logging where supported, so both can be used at once.
 */
package cn.jiguang.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public abstract class DbOpenHelper extends SQLiteOpenHelper {
    private static final String[] strings;
    private volatile SQLiteDatabase readDatabase;
    private volatile SQLiteDatabase writeDatabase;
    private volatile int readRefCount = 0;
    private volatile int writeRefCount = 0;
    /**
     * Reads and writes use separate locks. The read path may take writeLock while holding
     * readLock, but the write path never takes readLock, so the order is always read then write.
     */
    private final Object writeLock = new Object();
    private final Object readLock = new Object();
    private final Context context;
    private final String databaseName;
    private final int version;
    private final SQLiteDatabase.CursorFactory cursorFactory;

    static {
        // Each table entry is passed through decode once at class load; getReadableDatabase builds
        // its version-mismatch message from them.
        String[] values = { "", "", "" };
        for (int i = 0; i < values.length; i++) {
            values[i] = decode(values[i]);
        }
        strings = values;
    }

    /** Undoes the XOR obfuscation applied to the string table. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five positions, so index 7 uses the same key as index 2.
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 89;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, null, 1);
        // The context and name are kept so getReadableDatabase can find the file through
        // getDatabasePath.
        this.context = context;
        this.databaseName = name;
        this.version = 1;
        this.cursorFactory = null;
    }

    /**
     * If opening fails this returns false and leaves the count unchanged, so a release after a
     * failed acquire would remove another caller's count.
     */
    public final boolean acquire(boolean isWrite) {
        try {
            if (isWrite) {
                synchronized (this.writeLock) {
                    this.getWritableDatabase();
                    // A fresh open first resets the count to zero, so the first acquire leaves it
                    // at 1.
                    ++this.writeRefCount;
                }
                return true;
            }
            synchronized (this.readLock) {
                this.getReadableDatabase();
                ++this.readRefCount;
            }
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }

    public final void release(boolean isWrite) {
        if (isWrite) {
            synchronized (this.writeLock) {
                // Short-circuiting means the decrement only runs while the connection is open. For
                // example, two acquires give a count of 2. The first release leaves 1 and keeps
                // the connection open; the second reaches 0, closes it and clears the field so the
                // next acquire reopens it.
                if (this.writeDatabase == null || !this.writeDatabase.isOpen() || --this.writeRefCount <= 0) {
                    this.writeRefCount = 0;
                    if (this.writeDatabase != null) {
                        this.writeDatabase.close();
                    }
                    this.writeDatabase = null;
                }
            }
        } else {
            synchronized (this.readLock) {
                if (this.readDatabase == null || !this.readDatabase.isOpen() || --this.readRefCount <= 0) {
                    this.readRefCount = 0;
                    if (this.readDatabase != null) {
                        this.readDatabase.close();
                    }
                    this.readDatabase = null;
                }
            }
        }
    }

    /**
     * Does nothing, so shared connections close only through release.
     */
    @Override
    @Deprecated
    public void close() {
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // The unlocked test skips locking when the connection is already open, and the repeat
        // inside the lock stops two threads from both opening it.
        if (this.readDatabase == null || !this.readDatabase.isOpen()) {
            synchronized (this.readLock) {
                if (this.readDatabase == null || !this.readDatabase.isOpen()) {
                    try {
                        // Opening for writing first lets SQLiteOpenHelper create or upgrade the
                        // file. A failure is ignored so that a read-only open of an existing file
                        // can still be tried.
                        this.getWritableDatabase();
                    }
                    catch (SQLiteException e) {
                    }
                    String path = this.context.getDatabasePath(this.databaseName).getPath();
                    this.readDatabase = SQLiteDatabase.openDatabase(path, this.cursorFactory, SQLiteDatabase.OPEN_READONLY);
                    // A file whose stored schema version differs from this helper's version is
                    // rejected rather than read.
                    if (this.readDatabase.getVersion() != this.version) {
                        throw new SQLiteException(new StringBuilder(strings[2]).append(this.readDatabase.getVersion()).append(strings[0]).append(this.version).append(strings[1]).append(path).toString());
                    }
                    this.readRefCount = 0;
                    this.onOpen(this.readDatabase);
                }
            }
        }
        return this.readDatabase;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (this.writeDatabase == null || !this.writeDatabase.isOpen()) {
            synchronized (this.writeLock) {
                if (this.writeDatabase == null || !this.writeDatabase.isOpen()) {
                    // Any earlier count belonged to a connection that is gone, so counting starts
                    // again at zero.
                    this.writeRefCount = 0;
                    this.writeDatabase = super.getWritableDatabase();
                    // Write-ahead logging needs API 11 or higher; it lets the read-only connection
                    // read while this one writes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        this.writeDatabase.enableWriteAheadLogging();
                    }
                }
            }
        }
        return this.writeDatabase;
    }
}
