package com.mitadex.officetool.pdfreader.pdfviewer2018.model;

/**
 * A named page of a file; the file's list of them is stored as JSON with its record.
 */
public class BookMark {
    private String name;
    private int page;

    public BookMark(String name, int page) {
        this.name = name;
        this.page = page;
    }

    public String getName() {
        return name;
    }

    public int getPage() {
        return page;
    }
}
