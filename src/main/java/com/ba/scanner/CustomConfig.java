package com.ba.scanner;

/**
 * Names of the views and icons in a custom scan layout, and the light's texts; filled from the
 * customConfig option. The defaults name the views of the layout scan_custom_view.
 */
public class CustomConfig {
    /**
     * Each field holds a resource name, not an id. The On/Off pairs follow the light: the Off icon
     * and text show while it is off.
     */
    public String backResId = "scan_back";
    public String albumResId = "scan_album";
    public String lightResId = "scan_light";
    public String lightIvResId = "scan_light_iv";
    public String lightTVResId = "scan_light_tv";
    public String lightIvIconOn = "scan_light_on";
    public String lightIvIconOff = "scan_light_off";
    public String lightTvTextOn = "轻触关闭";
    public String lightTvTextOff = "轻触照亮";
}
