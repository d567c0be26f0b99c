/*
 * Realm-stored record of one PDF document: path, name, size, timestamps, thumbnail bytes, last
 * page and bookmark. It also holds integer flags that mark the file as recent (typeNear) or
 * favorite (typeFavorite). The primary key is built in setPath from the path and both flags, so
 * the same file can exist as separate rows for its recent and favorite entries.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.model;

import com.mitadex.officetool.pdfreader.pdfviewer2018.common.PublicMethod;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.Serializable;

public class PdfFiles extends RealmObject implements Serializable {
    /**
     * Set only by setPath, from the path and the flag values at that moment, e.g.
     * "/sdcard/a.pdf+1+0". The flags must be set before setPath, because changing them later
     * leaves the key unchanged.
     */
    @PrimaryKey
    private String key;
    private byte[] image;
    private String path, name;
    /**
     * Holds a number as text; getSize and getSizeDouble both parse it, so a null value or
     * non-numeric text throws when either is read.
     */
    private String Size;
    private long date, timeAdd;
    private int typeNear, typeFavorite, page;
    private String bookMark;

    /**
     * Defaults are both flags 0, page 1 and an empty bookmark, so a new record opens at the first
     * page and is neither recent nor favorite.
     */
    public PdfFiles() {
        setTypeNear(0);
        setTypeFavorite(0);
        setPage(1);
        setBookMark("");
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getBookMark() {
        return bookMark;
    }

    public void setBookMark(String bookMark) {
        this.bookMark = bookMark;
    }


    public double getSizeDouble() {
        return Double.parseDouble(Size);
    }

    public int getTypeNear() {
        return typeNear;
    }

    public void setTypeNear(int typeNear) {
        this.typeNear = typeNear;
    }

    public int getTypeFavorite() {
        return typeFavorite;
    }

    public void setTypeFavorite(int typeFavorite) {
        this.typeFavorite = typeFavorite;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        key = path + "+" + getTypeNear() + "+" + getTypeFavorite();
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        // Unlike getSizeDouble, returns the parsed number formatted by PublicMethod.getFileLength
        // rather than the raw value.
        return PublicMethod.getFileLength(Double.parseDouble(Size));
    }

    public void setSize(String size) {
        Size = size;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getTimeAdd() {
        return timeAdd;
    }

    public void setTimeAdd(long timeAdd) {
        this.timeAdd = timeAdd;
    }

    /**
     * Builds a new File from the path on each call; a path that was never set makes the File
     * constructor throw.
     */
    public File getFile() {
        return new File(getPath());
    }
}
