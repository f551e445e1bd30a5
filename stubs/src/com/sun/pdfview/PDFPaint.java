// Stand-in for the PDF renderer's paint class: only the anti-alias flag WebPdfViewer sets.
package com.sun.pdfview;

public class PDFPaint {

    /** Kept for callers; the stand-in renderer draws nothing. */
    public static boolean s_doAntiAlias = false;
}
