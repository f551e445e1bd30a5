// Stand-in for the PDF renderer's image class: only the show-images flag WebPdfViewer sets.
package com.sun.pdfview;

public class PDFImage {

    /** Kept for callers; the stand-in renderer draws no images. */
    public static boolean sShowImages = true;
}
