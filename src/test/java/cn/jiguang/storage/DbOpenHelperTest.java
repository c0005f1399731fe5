/*
 * Tests DbOpenHelper's reference counting, first for the write handle and then for the read
 * handle. Two acquires need two releases before the database closes, and close() alone does not
 * close it.
 */
package cn.jiguang.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbOpenHelperTest {

    /**
     * A minimal subclass with empty create and upgrade steps, using its own database file, since
     * only handle lifetime is tested.
     */
    private static final class Helper extends DbOpenHelper {
        Helper(Context context) {
            super(context, "db-open-helper-test.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Test
    public void eachHandleStaysOpenUntilItsLastHolderReleasesIt() {
        Helper helper = new Helper(RuntimeEnvironment.getApplication());
        for (boolean write : new boolean[] {true, false}) {
            assertTrue(helper.acquire(write));
            assertTrue(helper.acquire(write));
            SQLiteDatabase db = write ? helper.getWritableDatabase() : helper.getReadableDatabase();
            // reads go through a separate read-only handle
            assertTrue(write || db.isReadOnly() && db != helper.getWritableDatabase());
            // Called while two holders remain; the isOpen check after the next release shows
            // close() left the handle open.
            helper.close();
            helper.release(write);
            assertTrue(db.isOpen());
            helper.release(write);
            // The second release drops the count to zero, which closes the handle.
            assertFalse(db.isOpen());
        }
        helper.release(true); // opening the read handle opened the write one too
    }
}
