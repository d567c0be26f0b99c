/*
 * Stand-in for the PDF view widget (a renderer, not rebuilt here): it shows a plain white page.
 * load() counts the file's pages with iText and, once the view is laid out, reports onLoad and
 * the default page on the main thread, as the real view does after loading. Pages count from 1;
 * jumpTo holds the page within 1..count and reports it. A touch that ends calls onTap.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {
    private OnPageChangeListener onPageChangeListener;
    private OnTapListener onTapListener;
    private Runnable pendingLoad;
    private boolean swipeVertical = true;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this white background is drawn, whereas the real view renders the document's pages.
        setBackgroundColor(Color.WHITE);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void jumpTo(int page) {
        currentPage = Math.max(1, Math.min(page, pageCount));
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public boolean isSwipeVertical() {
        return swipeVertical;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onTapListener != null) {
            onTapListener.onTap(event);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingLoad != null) {
            post(pendingLoad);
            pendingLoad = null;
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private boolean swipeHorizontal;
        private OnTapListener onTap;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * This setter and the enableSwipe, enableAntialiasing and spacing setters ignore their
         * argument here, whereas the real view applies them.
         */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            onTap = listener;
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public void load() {
            final int count;
            try {
                // The page count is read on the calling thread before load returns, whereas the
                // real view loads the document in the background.
                PdfReader reader = new PdfReader(file.getPath());
                count = reader.getNumberOfPages();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            swipeVertical = !swipeHorizontal;
            onTapListener = onTap;
            onPageChangeListener = onPageChange;
            Runnable loaded = new Runnable() {
                @Override
                public void run() {
                    pageCount = count;
                    if (onLoad != null) {
                        onLoad.loadComplete(count);
                    }
                    jumpTo(defaultPage);
                }
            };
            if (getWidth() > 0) {
                post(loaded);
            } else {
                pendingLoad = loaded;
            }
        }
    }
}
