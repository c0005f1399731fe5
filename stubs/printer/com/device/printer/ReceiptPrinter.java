// Stand-in for the shop's receipt printer (a device): it prints each receipt it is handed as
// text, to the standard output ("== printed:") and, when a file is named, at the end of that file.
package com.device.printer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ReceiptPrinter {

    private final String file;
    private final List<String> printed = new ArrayList<>();

    /** @param file where the paper goes, or null for none */
    public ReceiptPrinter(String file) {
        this.file = file;
    }

    public synchronized void print(String receipt) throws IOException {
        printed.add(receipt);
        System.out.println("== printed:\n" + receipt);
        if (file != null) {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                out.write(receipt + "\n\n");
            }
        }
    }

    /** The receipts printed so far, in order. */
    public synchronized List<String> printed() {
        return new ArrayList<>(printed);
    }
}
