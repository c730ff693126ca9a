// Stand-in for WFC's com.ms.wfc.io.File: a file on the real file system, read and written as
// "ANSI" text (the Russian code page, windows-1251).
package com.ms.wfc.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * Reads and writes always use windows-1251 in this stub, whereas WFC's Ansi methods follow the
 * system's ANSI code page, which may differ.
 */
public class File {
    private static final Charset ANSI = Charset.forName("windows-1251");
    private final RandomAccessFile file;

    private File(String name, String mode) {
        try {
            file = new RandomAccessFile(name, mode);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Creates the file, or empties it when it exists, for writing. */
    public static File create(String name) {
        File f = new File(name, "rw");
        try {
            f.file.setLength(0);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return f;
    }

    public static File openRead(String name) {
        return new File(name, "r");
    }

    public static boolean exists(String name) {
        return new java.io.File(name).isFile();
    }

    public long getLength() {
        try {
            return file.length();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public void writeStringCharsAnsi(String s) {
        try {
            file.write(s.getBytes(ANSI));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public String readStringCharsAnsi(int count) {
        byte[] b = new byte[count];
        try {
            file.readFully(b);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new String(b, ANSI);
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
