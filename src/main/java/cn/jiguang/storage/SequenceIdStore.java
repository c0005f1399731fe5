/*
 * Hands out sequence numbers from 0 to 32766 and keeps the last one in a private SharedPreferences
 * file, which init must open first. Each call reads the last number, advances it with nextValue
 * and commits the result. When nothing is stored, or before init, it seeds from a random number
 * instead.
 */
package cn.jiguang.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public final class SequenceIdStore {
    private static final String[] strings;
    private static SharedPreferences preferences;

    static {
        String[] values = { "", "" };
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
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 104;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Even values step by 1 and odd values by 2, wrapping modulo 32767. For example, 4 gives 5, 5
     * gives 7, and 32765 gives 0.
     */
    private static long nextValue(long lastValue) {
        long increment = lastValue % 2L == 0L ? 1L : 2L;
        return (lastValue + increment) % 32767L;
    }

    /**
     * Only the first context is used; later calls keep the preferences already opened.
     */
    public static void init(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(strings[0], Context.MODE_PRIVATE);
        }
    }

    /**
     * Synchronized so that reading, advancing and committing happen as one step for callers in
     * this process; commit writes to disk before returning.
     */
    public static synchronized long nextSequenceId() {
        long sequenceId = -1L;
        if (preferences != null && (sequenceId = preferences.getLong(strings[1], -1L)) != -1L) {
            sequenceId = SequenceIdStore.nextValue(sequenceId);
            preferences.edit().putLong(strings[1], sequenceId).commit();
        }
        if (sequenceId == -1L) {
            // nextInt(32767) already returns 0 to 32766. Without preferences, each call seeds
            // afresh and nothing is saved.
            long startValue = Math.abs(new Random().nextInt(32767));
            sequenceId = SequenceIdStore.nextValue(startValue);
            if (preferences != null) {
                preferences.edit().putLong(strings[1], sequenceId).commit();
            }
        }
        return sequenceId;
    }
}
