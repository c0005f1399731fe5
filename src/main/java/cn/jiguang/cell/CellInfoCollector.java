/*
 * Gathers the device's serving and nearby cell towers into a JSON array and reports completion
 * through a CellCallback. collectCellInfo first records operator, MCC/MNC and network-type strings
 * on the instance, then reads getAllCellInfo on API levels above JELLY_BEAN_MR1. If that API is
 * unavailable or returns nothing, it registers a PhoneSignalListener, whose callback runs
 * collectFromCellLocation. Both paths go through buildCellJson, which copies the shared operator
 * fields into each cell, and then through removeDuplicateCells before notifyListener fires. After
 * the callback, the caller reads the result with getCellList and can reset it with clearCellList.
 */
package cn.jiguang.cell;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jiguang.storage.SessionStore;
import cn.jiguang.log.Logger;
import cn.jiguang.util.ContextUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CellInfoCollector {
    private static final String[] STRINGS;
    /**
     * Written by PhoneSignalListener from SignalStrength.getGsmSignalStrength and used as-is as
     * the serving cell's signal in collectFromCellLocation, with no dBm conversion.
     */
    int gsmSignalStrength;
    /**
     * Package-private so the static fallback helper and the listener path can reach it; it stays
     * null if the constructor's lookup throws.
     */
    TelephonyManager telephonyManager;
    private Context context;
    private CellCallback callback;
    private PhoneSignalListener phoneStateListener;
    /**
     * Null until removeDuplicateCells finishes without error; a failed or skipped collection
     * leaves the previous list in place.
     */
    private JSONArray cellList;
    /**
     * -1 means the operator code could not be read; the value is reset at the start of each
     * collectCellInfo run that finds a cell location.
     */
    private int mcc;
    private int mnc;
    private String networkGeneration;
    private String networkAccessType;
    private String operatorName;

    public CellInfoCollector(Context context, CellCallback callback) {
        this.mcc = -1;
        this.mnc = -1;
        this.networkGeneration = "";
        this.networkAccessType = "";
        this.operatorName = "";
        this.context = context;

        // If the lookup throws, the constructor returns before storing the callback, so
        // collectCellInfo only logs and notifyListener finds no callback.
        try {
            this.telephonyManager = (TelephonyManager)context.getSystemService(STRINGS[6]);
        } catch (Exception e) {
            Logger.debug(STRINGS[1], STRINGS[5], e);
            return;
        }

        this.callback = callback;
    }

    private static int parseMnc(String operator) {
        try {
            // Expects a numeric operator code of at most six characters whose first three are the
            // MCC; e.g. "46001" gives substring "01" and returns 1, while a seven-character code
            // returns -1.
            if (operator.length() <= 6) {
                return Integer.parseInt(operator.substring(3, operator.length()));
            }
        } catch (Exception e) {
            Logger.info(STRINGS[1], STRINGS[17], e);
        }

        return -1;
    }

    /**
     * Every cell carries the same operator, generation and access-type values from the last
     * collectCellInfo run, plus the current session id; a JSON error is printed and the partly
     * filled object is still returned.
     */
    final JSONObject buildCellJson(int signalDbm, int cellId, int areaCode) {
        JSONObject cell = new JSONObject();
        try {
            cell.put(STRINGS[8], this.mnc);
            cell.put(STRINGS[9], cellId);
            cell.put(STRINGS[10], this.networkGeneration);
            cell.put(STRINGS[7], signalDbm);
            cell.put(STRINGS[16], this.mcc);
            cell.put(STRINGS[15], this.operatorName);
            cell.put(STRINGS[11], areaCode);
            cell.put(STRINGS[12], this.networkAccessType);
            long sessionId = SessionStore.getSessionId();
            Logger.debug(STRINGS[1], STRINGS[14] + sessionId);
            cell.put(STRINGS[13], sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cell;
    }

    // cellType: 0 = LTE, 1 = GSM, 2 = CDMA, 3 = WCDMA; ids outside the valid range are dropped
    private JSONObject buildValidCellJson(int signalDbm, int cellId, int areaCode, int cellType) {
        // The comparisons are strict, so an LTE or WCDMA id of exactly 268435455 and a GSM or CDMA
        // id of exactly 65535 both yield null; e.g. GSM cid 1200 passes and CDMA id 70000 is
        // dropped.
        return cellId < 268435455 && (cellType == 0 || cellType == 3) || cellId < 65535 && (cellType == 1 || cellType == 2) ? this.buildCellJson(signalDbm, cellId, areaCode) : null;
    }

    // Fallback path used by the signal listener: serving cell from CellLocation plus neighbouring cells
    static void collectFromCellLocation(CellInfoCollector collector, JSONArray cells) {
        // A throw from getCellLocation is treated like no location, so nothing is added and no
        // callback fires from this method.
        CellLocation location = null;
        try {
            location = collector.telephonyManager.getCellLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (location != null) {
            try {
                JSONObject cell;
                if (location instanceof GsmCellLocation) {
                    GsmCellLocation gsmLocation = (GsmCellLocation)location;
                    int cid = gsmLocation.getCid();
                    int lac = gsmLocation.getLac();
                    // The serving cell skips the id range check that buildValidCellJson applies,
                    // and its signal is the listener's GSM reading for both GSM and CDMA
                    // locations.
                    cell = collector.buildCellJson(collector.gsmSignalStrength, cid, lac);
                    cells.put(cell);
                } else if (location instanceof CdmaCellLocation) {
                    CdmaCellLocation cdmaLocation = (CdmaCellLocation)location;
                    int baseStationId = cdmaLocation.getBaseStationId();
                    int networkId = cdmaLocation.getNetworkId();
                    cell = collector.buildCellJson(collector.gsmSignalStrength, baseStationId, networkId);
                    cells.put(cell);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<NeighboringCellInfo> neighbors = collector.telephonyManager.getNeighboringCellInfo();
            if (neighbors != null) {
                // Each neighbour's rssi is turned into dBm before use, e.g. rssi 20 gives 20 * 2 -
                // 113 = -73; only neighbours with a cid below 65535 are kept.
                for (NeighboringCellInfo neighbor : neighbors) {
                    // ASU to dBm
                    int signalDbm = neighbor.getRssi() * 2 - 113;
                    int cid = neighbor.getCid();
                    int lac = neighbor.getLac();
                    if (cid < 65535) {
                        cells.put(collector.buildCellJson(signalDbm, cid, lac));
                    }
                }
            }

            // Deduplication and the callback happen only inside the non-null location branch, so a
            // missing location ends the fallback without notifying.
            collector.removeDuplicateCells(cells);
            collector.notifyListener();
        }
    }

    private void removeDuplicateCells(JSONArray cells) {
        if (cells != null) {
            JSONArray unique = new JSONArray();
            try {
                for(int index = 0; index < cells.length(); ++index) {
                    JSONObject cell = cells.getJSONObject(index);
                    // Compares each cell's serialized text against the serialized array built so
                    // far, so two cells count as duplicates only if their JSON text matches, and
                    // the cost grows quadratically with the list length.
                    String collected = unique.toString();
                    String current = cell.toString();
                    if (!collected.contains(current)) {
                        unique.put(cell);
                    }
                }

                // The new array replaces the field only after the whole loop succeeds; a
                // JSONException keeps the old list.
                this.cellList = unique;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The callback tells the consumer that getCellList now reflects the latest attempt, which may
     * be null or unchanged if collection failed.
     */
    final void notifyListener() {
        Logger.debug(STRINGS[1], STRINGS[4]);
        if (this.callback != null) {
            this.callback.onCellsCollected();
        } else {
            Logger.warn(STRINGS[1], STRINGS[3]);
        }

    }

    /**
     * Asynchronous path: the result arrives later through PhoneSignalListener, so the callers
     * return at once instead of reaching the final notifyListener.
     */
    private void listenPhoneState() {
        try {
            this.phoneStateListener = new PhoneSignalListener(this);
            // 256: signal strength updates
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception e) {
            Logger.warn(STRINGS[1], STRINGS[2] + e.getMessage());
            // If registration throws, the callback still fires immediately so the consumer is not
            // left waiting.
            this.notifyListener();
        }

    }

    /**
     * Control ends in exactly one of two ways: notifyListener at the end, or a hand-off to
     * listenPhoneState, which notifies later or on failure.
     */
    public final void collectCellInfo() {
        if (this.callback == null) {
            Logger.warn(STRINGS[1], STRINGS[32]);
        } else {
            List<CellInfo> cellInfos = null;
            CellLocation cellLocation;
            try {
                cellLocation = this.telephonyManager.getCellLocation();
            } catch (Exception e) {
                Logger.info(STRINGS[1], STRINGS[28], e);
                cellLocation = null;
            }

            // Operator fields are cleared before being refilled so values from an earlier run
            // never leak into this run's cells.
            if (cellLocation != null) {
                this.mcc = -1;
                this.mnc = -1;
                this.networkGeneration = "";
                this.networkAccessType = "";
                this.operatorName = "";
                this.operatorName = this.telephonyManager.getNetworkOperatorName();
                int networkType = this.telephonyManager.getNetworkType();
                // The CDMA/EVDO/eHRPD group selects STRINGS[24], LTE selects STRINGS[25], and
                // every other type selects STRINGS[23].
                Logger.verbose(STRINGS[20], STRINGS[27] + networkType);
                // Types 4, 5, 6, 7, 12 and 14 form one group, 13 (LTE) another, the rest a third
                if (networkType != TelephonyManager.NETWORK_TYPE_CDMA && networkType != TelephonyManager.NETWORK_TYPE_1xRTT && networkType != TelephonyManager.NETWORK_TYPE_EVDO_0
                        && networkType != TelephonyManager.NETWORK_TYPE_EVDO_A && networkType != TelephonyManager.NETWORK_TYPE_EVDO_B && networkType != TelephonyManager.NETWORK_TYPE_EHRPD) {
                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        this.networkGeneration = STRINGS[25];
                    } else {
                        this.networkGeneration = STRINGS[23];
                    }
                } else {
                    this.networkGeneration = STRINGS[24];
                }

                Logger.verbose(STRINGS[20], STRINGS[31] + this.networkGeneration);
                this.networkAccessType = ContextUtil.getNetworkTypeName(this.context, this.telephonyManager.getNetworkType());
                Logger.verbose(STRINGS[1], STRINGS[30] + this.networkGeneration + STRINGS[19] + this.operatorName + STRINGS[29] + this.networkAccessType);

                try {
                    String operator = this.telephonyManager.getNetworkOperator();
                    // E.g. "46001" sets mcc to 460 and mnc to 1; a code of three characters or
                    // fewer leaves both at -1.
                    if (operator.length() > 3) {
                        this.mcc = Integer.parseInt(operator.substring(0, 3));
                        this.mnc = parseMnc(operator);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONArray cells = new JSONArray();
                // API levels at or below JELLY_BEAN_MR1 always take the listener path, so the loop
                // below only runs on newer levels.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    this.listenPhoneState();
                    return;
                }

                try {
                    cellInfos = this.telephonyManager.getAllCellInfo();
                } catch (Exception e) {
                    Logger.error(STRINGS[1], STRINGS[26] + e);
                }

                Logger.verbose(STRINGS[1], STRINGS[18] + (cellInfos != null ? cellInfos.size() : 0));
                // An empty or failed getAllCellInfo result falls back to the CellLocation path
                // through the signal listener.
                if (cellInfos == null || cellInfos.size() == 0) {
                    this.listenPhoneState();
                    return;
                }

                for (CellInfo info : cellInfos) {
                    // A null entry is only logged; it then matches none of the instanceof checks
                    // and is skipped.
                    if (info == null) {
                        Logger.warn(STRINGS[1], STRINGS[22]);
                    }

                    JSONObject cell;
                    if (info instanceof CellInfoLte) {
                        CellInfoLte lteInfo = (CellInfoLte)info;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            continue;
                        }

                        CellSignalStrengthLte signalStrength = lteInfo.getCellSignalStrength();
                        CellIdentityLte identity = lteInfo.getCellIdentity();
                        // Type code 0 selects the wider LTE id limit; a null result means the id
                        // was out of range and the entry is skipped.
                        cell = this.buildValidCellJson(signalStrength.getDbm(), identity.getCi(), identity.getTac(), 0);
                        if (cell == null) {
                            continue;
                        }
                    } else if (info instanceof CellInfoGsm) {
                        CellInfoGsm gsmInfo = (CellInfoGsm)info;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            continue;
                        }

                        CellSignalStrengthGsm signalStrength = gsmInfo.getCellSignalStrength();
                        CellIdentityGsm identity = gsmInfo.getCellIdentity();
                        cell = this.buildValidCellJson(signalStrength.getDbm(), identity.getCid(), identity.getLac(), 1);
                        if (cell == null) {
                            continue;
                        }
                    } else if (info instanceof CellInfoCdma) {
                        CellInfoCdma cdmaInfo = (CellInfoCdma)info;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            continue;
                        }

                        CellSignalStrengthCdma signalStrength = cdmaInfo.getCellSignalStrength();
                        CellIdentityCdma identity = cdmaInfo.getCellIdentity();
                        cell = this.buildValidCellJson(signalStrength.getDbm(), identity.getBasestationId(), identity.getNetworkId(), 2);
                        if (cell == null) {
                            continue;
                        }
                    } else {
                        if (!(info instanceof CellInfoWcdma)) {
                            continue;
                        }

                        CellInfoWcdma wcdmaInfo = (CellInfoWcdma)info;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            continue;
                        }

                        CellSignalStrengthWcdma signalStrength = wcdmaInfo.getCellSignalStrength();
                        CellIdentityWcdma identity = wcdmaInfo.getCellIdentity();
                        cell = this.buildValidCellJson(signalStrength.getDbm(), identity.getCid(), identity.getLac(), 3);
                        if (cell == null) {
                            continue;
                        }
                    }

                    cells.put(cell);
                }

                // The deduplicated array becomes cellList before the callback below runs.
                this.removeDuplicateCells(cells);
            } else {
                // With no cell location, the callback still fires, but cellList keeps whatever it
                // held before.
                Logger.warn(STRINGS[1], STRINGS[21]);
            }
        }

        this.notifyListener();
    }

    /**
     * Returns the collector's own array rather than a copy, or null if no collection has completed
     * or clearCellList was called.
     */
    public final JSONArray getCellList() {
        return this.cellList;
    }

    public final void clearCellList() {
        this.cellList = null;
    }

    /**
     * Unregisters the signal listener with LISTEN_NONE; safe to call when no listener was ever
     * registered because of the null checks.
     */
    public final void stopListening() {
        Logger.debug(STRINGS[1], STRINGS[0]);

        try {
            if (this.telephonyManager != null && this.phoneStateListener != null) {
                this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    static {
        // The decoding below fills STRINGS once at class load; every log tag, message, JSON key
        // and the system-service name above are read from it by index.
        String[] encoded = new String[] {
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int slot = 0; slot < encoded.length; slot++) {
            char[] chars = encoded[slot].toCharArray();
            int position = 0;
            // XOR every character with a key cycling over five values
            do {
                int key;
                // The key depends only on the character position modulo 5, so position 7 uses key
                // 13 and position 10 uses key 71.
                switch (position % 5) {
                    case 0:
                        key = 71;
                        break;
                    case 1:
                        key = 104;
                        break;
                    case 2:
                        key = 13;
                        break;
                    case 3:
                        key = 84;
                        break;
                    default:
                        key = 31;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);
            // Each decoded value is interned, so equal strings share one instance.
            decoded[slot] = new String(chars).intern();
        }
        STRINGS = decoded;
    }
}
