// Stand-in for the zbar scanner's screen (a camera device): see scanstub.ScanStandIn.
package com.zbar.lib;

import scanstub.ScanStandIn;

public class CaptureActivity extends ScanStandIn {
    public CaptureActivity() {
        super("extra_string");
    }
}
