package com.mitadex.officetool.pdfreader.pdfviewer2018.model;

/**
 * An EventBus message: its name says what happened (Config's "page changed", "tap view",
 * "update fragment", "update all") and values carries its text.
 */
public class EventPdfView {
    private String name;
    private String values;

    public EventPdfView(String name, String values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public String getValues() {
        return values;
    }
}
