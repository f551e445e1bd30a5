// Stand-in for the PDF renderer's cache reference class: only the cache flag WebPdfViewer sets.
package net.sf.andpdf.refs;

public class HardReference {

    /** Kept for callers; the stand-in renderer has no caches. */
    public static boolean sKeepCaches = false;
}
