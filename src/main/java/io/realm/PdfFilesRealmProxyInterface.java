/*
 * Declares a getter and a setter for each of eleven stored fields: text for path, name, size,
 * bookmark and key; int for page and two type values; long for date and timeAdd; and raw image
 * bytes.
 */
package io.realm;

public interface PdfFilesRealmProxyInterface {
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Size is held as a String rather than a number.
     */
    public String realmGet$Size();
    public void realmSet$Size(String value);
    /**
     * date and timeAdd are plain long values, and no unit or range is set here.
     */
    public long realmGet$date();
    public void realmSet$date(long value);
    public int realmGet$typeNear();
    public void realmSet$typeNear(int value);
    public int realmGet$page();
    public void realmSet$page(int value);
    public String realmGet$bookMark();
    public void realmSet$bookMark(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public int realmGet$typeFavorite();
    public void realmSet$typeFavorite(int value);
    public byte[] realmGet$image();
    public void realmSet$image(byte[] value);
    public long realmGet$timeAdd();
    public void realmSet$timeAdd(long value);
}
