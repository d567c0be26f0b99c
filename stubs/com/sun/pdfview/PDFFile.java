/*
 * Stand-in for the page renderer's document (a renderer, not rebuilt here): iText reads the
 * document, and each page knows its size.
 */
package com.sun.pdfview;

import com.itextpdf.text.pdf.PdfReader;

import net.sf.andpdf.nio.ByteBuffer;

import java.io.IOException;

public class PDFFile {
    private final PdfReader reader;

    public PDFFile(ByteBuffer buffer) throws IOException {
        reader = new PdfReader(buffer.array());
    }

    /**
     * Page n, counted from 1; the renderer's wait flag has nothing to wait for here.
     */
    public PDFPage getPage(int n, boolean wait) {
        return new PDFPage(reader.getPageSize(n).getWidth(), reader.getPageSize(n).getHeight());
    }
}
