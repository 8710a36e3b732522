// Replacement for the scan library (a modified copy that no registry serves): an event on RxBus.
package com.maning.mlkitscanner.scan.utils.rxbus;

public class RxEvent {
    public int what;
    public String msg;
    public Object[] obj;

    public RxEvent(int what, String msg, Object... obj) {
        this.what = what;
        this.msg = msg;
        this.obj = obj;
    }
}
