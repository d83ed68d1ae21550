package com.github.barteksc.pdfviewer.util;

/** Stand-in for android-pdf-viewer's FitPolicy: how pages are fitted to the view. */
public enum FitPolicy {
    /**
     * Only WIDTH is defined here, while the library also has HEIGHT and BOTH.
     */
    WIDTH
}
