// Replacement for the scan library (a modified copy that no registry serves): hands the inflated
// custom shade view to its caller.
package com.maning.mlkitscanner.scan.callback;

import android.view.View;

public interface MNCustomViewBindCallback {
    void onBindView(View customView);
}
