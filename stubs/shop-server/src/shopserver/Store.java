package shopserver;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the shop server stand-in: the shop's data, in memory, as tables of rows, seeded from the
 * .txt files of a folder (in name order). A section is a table: a line "[table] field | field | ..."
 * and then one line a row with its values in that order ("|" between them; "#" starts a comment
 * line). A table may have sections in several files.
 */
public class Store {

    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** The last SMS code sent to each mobile. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The customers' payment codes that have paid: each pays once, whichever route takes it. */
    public final Set<String> usedCodes = new HashSet<>();
    private int sequence = 100000; // above the seeds' ids

    public Store(File seed) throws IOException {
        File[] files = seed.listFiles((dir, name) -> name.endsWith(".txt"));
        if (files == null) {
            throw new IOException("no seed folder: " + seed);
        }
        java.util.Arrays.sort(files);
        for (File f : files) {
            load(f);
        }
    }

    private void load(File file) throws IOException {
        String[] fields = null;
        List<Map<String, Object>> rows = null;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) {
                continue;
            }
            if (l.startsWith("[")) {
                int close = l.indexOf(']');
                rows = table(l.substring(1, close).trim());
                fields = split(l.substring(close + 1));
                continue;
            }
            String[] values = split(l);
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 0; i < fields.length; i++) {
                row.put(fields[i], i < values.length ? values[i] : "");
            }
            rows.add(row);
        }
    }

    private static String[] split(String s) {
        String[] parts = s.split("\\|", -1);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field has this value, or null. */
    public Map<String, Object> find(String table, String field, String value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows of the table whose field has this value. */
    public List<Map<String, Object>> where(String table, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** A new id, unique within this server. */
    public synchronized String nextId() {
        return String.valueOf(++sequence);
    }

    /** An amount as the app sends it ("12.5", "100.0"), or null when it is not one. */
    public static BigDecimal money(Object text) {
        try {
            return new BigDecimal(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An amount as the app reads it: "12.00". */
    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
