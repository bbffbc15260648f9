/*
 * Reads whole streams into byte arrays, XORs data with a repeating key, converts between
 * semicolon-separated text and int arrays, and writes byte arrays to files. Every helper that
 * takes a stream closes it before returning, whether or not the transfer succeeded, and reads
 * report failure as null rather than throwing.
 */
package com.telnelor.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Stream, file and list helpers; reads reuse up to three 6KB read buffers between calls.
 */
public final class IoUtils {

    /**
     * poolLock guards every change to the pool; size checks made outside the lock are only hints.
     */
    private static final ArrayList<byte[]> bufferPool = new ArrayList<byte[]>();
    private static Object poolLock = new Object();

    /**
     * Null is ignored and an IOException from close is only printed, so it can sit in finally
     * blocks without masking an earlier exception.
     */
    public static void closeQuietly(final Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void recycle(byte[] buffer) {
        // The unlocked check only avoids locking when the pool looks full; the check under the
        // lock is the one that enforces the cap of three.
        if (bufferPool.size() <= 3) {
            if (buffer != null) {
                synchronized (poolLock) {
                    int size = bufferPool.size();
                    if (size < 3) {
                        bufferPool.add(buffer);
                    }
                }
            }
        }
    }

    private static byte[] obtainBuffer() {
        byte[] result;
        // The unlocked emptiness check is only a hint; the locked branch still allocates when
        // another thread emptied the pool in between.
        if (bufferPool.size() == 0) {
            result = new byte[6 * 1024];
        } else {
            synchronized (poolLock) {
                if (bufferPool.size() > 0) {
                    result = bufferPool.remove(bufferPool.size() - 1);
                } else {
                    result = new byte[6 * 1024];
                }
            }
        }
        return result;
    }

    /**
     * Returns null for a null stream or on any Exception or Error, such as OutOfMemoryError on a
     * huge stream; in every case the stream is closed and the buffer goes back to the pool. An
     * empty stream gives a zero-length array.
     */
    public static byte[] readAll(InputStream is) {
        byte[] result;
        if (is == null) {
            result = null;
        } else {
            result = null;
            int bytes = 0;
            byte[] buffer = obtainBuffer();
            ByteArrayOutputStream baos = null;
            try {
                bytes = is.read(buffer);
                baos = new ByteArrayOutputStream();
                // Reading continues until read returns -1; a read of 0 bytes just loops again.
                while (bytes >= 0) {
                    baos.write(buffer, 0, bytes);
                    bytes = is.read(buffer);
                }
                result = baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            } finally {
                closeQuietly(baos);
                closeQuietly(is);
                recycle(buffer);
            }
        }
        return result;
    }
    
    public static byte[] readWithKey(InputStream is, String key) {
        return xorWithKey(readAll(is), key);
    }

    /**
     * XORs in place and returns the same array, so applying the same key twice restores the data.
     * Key bytes repeat cyclically: with key "ab", bytes 0, 1, 2 and 3 are XORed with 'a', 'b', 'a'
     * and 'b'. A null source or an empty key leaves the data untouched; a null key throws
     * NullPointerException, which is not caught here.
     */
    public static byte[] xorWithKey(byte[] source, String key) {
        byte[] kBytes;
        try {
            kBytes = key.getBytes("utf-8");
            if (source != null && kBytes != null && kBytes.length != 0) {
                int dataLen = source.length;
                int keyLen = kBytes.length;
                int ki = 0;
                for (int i = 0; i < dataLen; i++) {
                    ki = i % keyLen;
                    source[i] = ((byte) (source[i] ^ kBytes[ki]));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return source;
    }

    /**
     * Splits on ';', trims each piece and drops empty ones, so " 1; ;2;" gives {"1", "2"}; null
     * input gives an empty array.
     */
    public static String[] splitSemicolons(String text) {
        if (text == null)
            return new String[0];
        ArrayList<String> strs = new ArrayList<String>();
        int len = text.length();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            if (';' == c) {
                String s = sb.toString().trim();
                if (s.length() > 0)
                    strs.add(s);
                sb.delete(0, sb.length());
            } else {
                sb.append(c);
            }
        }
        String s = sb.toString().trim();
        if (s.length() > 0)
            strs.add(s);
        String[] parts = new String[strs.size()];
        strs.toArray(parts);
        return parts;
    }

    /**
     * {1, 2, 3} becomes "1;2;3" and an empty array becomes "", so splitSemicolons followed by
     * parseInts reverses it; null gives null.
     */
    public static String joinInts(int[] values) {
        if (null == values)
            return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            sb.append(values[i]);
            if (i != values.length - 1) {
                sb.append(';');
            }
        }
        return sb.toString();
    }

    /**
     * Entries must be bare integers: Integer.parseInt does not trim, and a bad entry throws
     * NumberFormatException out of this method.
     */
    public static int[] parseInts(String[] content) {
        if (null == content) {
            return new int[0];
        }
        int[] values = new int[content.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = Integer.parseInt(content[i]);
        }
        return values;
    }

    /**
     * Copies in 10 KB chunks and closes both streams in every case, including when either argument
     * is null; returns true only when the whole copy and the flush succeeded.
     */
    private static boolean copyStream(InputStream is, OutputStream os) {
        boolean result = false;
        if (is == null || os == null) {
            closeQuietly(is);
            closeQuietly(os);
            return result;
        }
        try {
            byte[] buffer = new byte[10240];
            int length = 0;
            length = is.read(buffer);
            while (length >= 0) {
                os.write(buffer, 0, length);
                length = is.read(buffer);
            }
            os.flush();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
        return result;
    }

    /**
     * Does nothing for null arguments; a failure to open the file or to copy is printed and not
     * reported to the caller.
     */
    public static void writeBytesToFile(byte[] b, File file) {
        OutputStream output = null;
        InputStream input = null;
        try {
            if (b != null && file != null) {
                output = new FileOutputStream(file);
                input = new ByteArrayInputStream(b);
                copyStream(input, output);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(output);
            closeQuietly(input);
        }
    }

}
