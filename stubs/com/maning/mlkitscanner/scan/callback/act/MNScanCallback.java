// Replacement for the scan library (a modified copy that no registry serves): the scan page's
// outcome, 0 success, 1 error, 2 closed.
package com.maning.mlkitscanner.scan.callback.act;

import android.content.Intent;

public interface MNScanCallback {
    void onActivityResult(int resultCode, Intent data);
}
