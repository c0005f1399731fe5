// Stand-in for the yzq zxing scanner's screen (a camera device): see scanstub.ScanStandIn.
package com.yzq.zxinglibrary.android;

import scanstub.ScanStandIn;

public class CaptureActivity extends ScanStandIn {
    public CaptureActivity() {
        super("codedContent");
    }
}
