// Stand-in for the PDF renderer's document: reads the page count (/Count of the page tree, else the
// number of /Type /Page objects) and each page's /MediaBox from the PDF's own bytes, looking also
// inside compressed object streams. It renders nothing (see PDFPage).
// Robolectric loads com.sun.* classes outside its sandbox, so these stand-ins name only java.* types
// in their signatures: the net.sf.andpdf.nio.ByteBuffer comes in as the ByteArrayInputStream it is.
package com.sun.pdfview;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class PDFFile {

    private static final Pattern TYPE = Pattern.compile("/Type\\s*/(Pages?)(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private static final float[] LETTER = {612, 792};

    private final List<float[]> pageSizes = new ArrayList<float[]>();
    private final ClassLoader callerLoader;
    private int numPages;

    public PDFFile(ByteArrayInputStream buffer) throws IOException {
        callerLoader = buffer.getClass().getClassLoader();
        byte[] bytes = new byte[buffer.available()];
        buffer.read(bytes, 0, bytes.length);
        String text = new String(bytes, "ISO-8859-1");
        if (text.indexOf("%PDF") < 0) {
            throw new IOException("Not a PDF file");
        }
        text += inflatedObjectStreams(text);
        float[] inherited = null;
        Matcher type = TYPE.matcher(text);
        while (type.find()) {
            String dict = dictionaryAround(text, type.start());
            float[] box = mediaBox(dict);
            if (type.group(1).equals("Page")) {
                // Sizes are kept in the order the /Page objects appear in the bytes, which need
                // not match the page order a PDF reader takes from the /Kids arrays of the page
                // tree.
                pageSizes.add(box);
            } else {
                Matcher count = COUNT.matcher(dict);
                if (count.find()) {
                    numPages = Math.max(numPages, Integer.parseInt(count.group(1)));
                }
                if (inherited == null) {
                    inherited = box;
                }
            }
        }
        for (int i = 0; i < pageSizes.size(); i++) {
            if (pageSizes.get(i) == null) {
                // A page with no /MediaBox of its own gets the box of the first /Pages node found
                // in the text, not the box of its own parent as PDF inheritance requires, or 612
                // by 792 when no /Pages node has a box.
                pageSizes.set(i, inherited != null ? inherited : LETTER);
            }
        }
        numPages = Math.max(numPages, pageSizes.size());
        if (numPages == 0) {
            throw new IOException("No pages in PDF");
        }
        if (inherited == null) {
            inherited = pageSizes.isEmpty() ? LETTER : pageSizes.get(0);
        }
        while (pageSizes.size() < numPages) {
            pageSizes.add(inherited);
        }
    }

    public int getNumPages() {
        return numPages;
    }

    /** Pages are numbered from 1; null for a page the file does not have. */
    public PDFPage getPage(int pagenum, boolean wait) {
        if (pagenum < 1 || pagenum > numPages) {
            return null;
        }
        float[] box = pageSizes.get(pagenum - 1);
        return new PDFPage(callerLoader, box[0], box[1]);
    }

    private static float[] mediaBox(String dict) {
        Matcher m = MEDIA_BOX.matcher(dict);
        if (!m.find()) {
            return null;
        }
        return new float[] {
                Math.abs(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1))),
                Math.abs(Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)))};
    }

    /** The << ... >> dictionary that holds the given position. */
    private static String dictionaryAround(String text, int pos) {
        int start = pos - 2;
        for (int depth = 0; start > 0; start--) {
            if (text.startsWith(">>", start)) {
                depth++;
                start--;
            } else if (text.startsWith("<<", start)) {
                if (depth-- == 0) {
                    break;
                }
                start--;
            }
        }
        int end = pos;
        for (int depth = 0; end < text.length() - 1; end++) {
            if (text.startsWith("<<", end)) {
                depth++;
                end++;
            } else if (text.startsWith(">>", end)) {
                if (depth-- == 0) {
                    break;
                }
                end++;
            }
        }
        return text.substring(Math.max(start, 0), Math.min(end + 2, text.length()));
    }

    /** The inflated text of every /ObjStm stream, where newer PDFs keep their page objects. */
    private static String inflatedObjectStreams(String text) {
        StringBuilder out = new StringBuilder();
        int at = 0;
        while ((at = text.indexOf("stream", at)) >= 0) {
            int dataStart = at + 6;
            at = dataStart;
            if (text.startsWith("end", dataStart - 9) || dataStart >= text.length()) {
                continue;
            }
            if (text.charAt(dataStart) == '\r') {
                dataStart++;
            }
            if (dataStart < text.length() && text.charAt(dataStart) == '\n') {
                dataStart++;
            }
            int dictEnd = text.lastIndexOf(">>", at - 6);
            if (dictEnd < 0 || !dictionaryAround(text, dictEnd).contains("/ObjStm")) {
                continue;
            }
            int dataEnd = text.indexOf("endstream", dataStart);
            if (dataEnd < 0) {
                break;
            }
            out.append(' ').append(inflate(text.substring(dataStart, dataEnd)));
            at = dataEnd + 9;
        }
        return out.toString();
    }

    private static String inflate(String data) {
        try {
            Inflater inflater = new Inflater();
            inflater.setInput(data.getBytes("ISO-8859-1"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(chunk);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(chunk, 0, n);
            }
            inflater.end();
            return out.toString("ISO-8859-1");
        } catch (Exception e) {
            return "";
        }
    }
}
