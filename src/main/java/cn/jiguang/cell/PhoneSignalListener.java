/*
 * Receives signal-strength updates for a CellInfoCollector and runs its CellLocation-based
 * fallback collection. The first update stores the GSM signal strength on the collector, builds a
 * fresh cell array through collectFromCellLocation, and then unregisters itself through
 * stopListening, so each registration handles one update.
 */
package cn.jiguang.cell;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import cn.jiguang.log.Logger;

import org.json.JSONArray;

final class PhoneSignalListener extends PhoneStateListener {
    private static final String[] STRINGS;
    /**
     * Shared with the collector, whose package-private fields this listener writes and reads.
     */
    final CellInfoCollector collector;

    public PhoneSignalListener(CellInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength strength) {
        super.onSignalStrengthsChanged(strength);
        // Stored before collection because collectFromCellLocation reads it as the serving cell's
        // signal.
        this.collector.gsmSignalStrength = strength.getGsmSignalStrength();
        JSONArray cells = new JSONArray();
        // The collector is notified only if a cell location is available; otherwise this update
        // ends without a callback.
        CellInfoCollector.collectFromCellLocation(this.collector, cells);
        Logger.warn(STRINGS[1], STRINGS[0] + this.collector.gsmSignalStrength);
        // Unregistering here makes the listener act once rather than on every later signal change.
        this.collector.stopListening();
    }

    static {
        // Decoded at class load with the same position-based XOR scheme as the collector, using
        // this class's own five keys.
        String[] encoded = new String[] {"", ""};
        String[] decoded = new String[encoded.length];
        for (int slot = 0; slot < encoded.length; slot++) {
            char[] chars = encoded[slot].toCharArray();
            int position = 0;
            // XOR every character with a key cycling over five values
            do {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 89;
                        break;
                    case 1:
                        key = 103;
                        break;
                    case 2:
                        key = 126;
                        break;
                    case 3:
                        key = 96;
                        break;
                    default:
                        key = 38;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);
            decoded[slot] = new String(chars).intern();
        }
        STRINGS = decoded;
    }
}
