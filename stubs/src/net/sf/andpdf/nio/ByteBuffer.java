// Stand-in for the PDF renderer's byte buffer: the PDF's bytes, read as a stream by PDFFile.
package net.sf.andpdf.nio;

import java.io.ByteArrayInputStream;

public class ByteBuffer extends ByteArrayInputStream {

    private ByteBuffer(byte[] bytes) {
        super(bytes);
    }

    public static ByteBuffer NEW(java.nio.ByteBuffer buffer) {
        java.nio.ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return new ByteBuffer(bytes);
    }
}
