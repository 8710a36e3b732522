package com.ba.scanner;

/**
 * A view of the custom scan layout that script listens to: its id name, the name reported back,
 * and whether it is shown.
 */
public class CustomEvent {
    public String resId;
    public String name;
    /**
     * When false, the view is hidden (GONE), as ScannerTest expects.
     */
    public boolean show;
}
