package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for android-pdf-viewer's PDFView. The served build (com.github.mhiew) renders through
 * pdfium, Android-native code that cannot run under Robolectric, so this plain stand-in draws
 * nothing: load() reads the document and counts its pages ("/Type /Page" objects).
 */
public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Options of a document to load. */
    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * The policy is ignored in this stub, unlike android-pdf-viewer, which fits the pages to
         * the view by it.
         */
        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        /**
         * Here the page count is read at once on the calling thread and nothing is drawn.
         * android-pdf-viewer loads the document in the background and renders its pages.
         */
        public void load() {
            pageCount = 0;
            if (stream == null) {
                return;
            }
            try (InputStream in = stream) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                Matcher matcher = PAGE.matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
                while (matcher.find()) {
                    pageCount++;
                }
            } catch (IOException e) {
                pageCount = 0;
            }
        }
    }
}
