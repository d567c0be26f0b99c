/*
 * Holds string constants shared across the app, plus one mutable static flag.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.common;

public class Config {
    /**
     * This is static process-wide state: it starts true and returns to true only when the process
     * is recreated, not per activity.
     */
    public static boolean isFirstStartActivity = true;
    public static final String TAP_VIEW = "tap view";
    public static final String SEND_FILES = "send files";
    public static final String RENAME = "rename";
    public static final String PAGE_CHANGE = "page changed";
    public static final String PREF = "pref";
    public static final String VIEW_MODE = "view mode";
    public static final String LIGHTNESS = "lightness";
    public static final String VIEW_HORIZONTAL = "horizontal";
    public static final String VIEW_VETICAL = "vetical";
    public static final String UPDATE_FRM = "update fragment";
    public static final String UPDATE_ALL = "update all";
}
