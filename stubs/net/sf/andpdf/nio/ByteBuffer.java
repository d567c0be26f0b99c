/*
 * Stand-in for the page renderer's byte buffer (a renderer, not rebuilt here): it holds the
 * document's bytes.
 */
package net.sf.andpdf.nio;

public class ByteBuffer {
    private final byte[] bytes;

    private ByteBuffer(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteBuffer NEW(byte[] bytes) {
        return new ByteBuffer(bytes);
    }

    public byte[] array() {
        return bytes;
    }
}
