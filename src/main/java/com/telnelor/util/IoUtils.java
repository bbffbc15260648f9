package com.telnelor.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Stream helpers that reuse up to three 6KB read buffers between calls.
 */
public final class IoUtils {

    private static final ArrayList<byte[]> bufferPool = new ArrayList<byte[]>();
    private static Object poolLock = new Object();

    private static void closeQuietly(final Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void recycle(byte[] buffer) {
        // Unlocked size check skips locking once the pool looks full; the locked check keeps the
        // limit of 3.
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
        // Unlocked empty check avoids the lock; the locked recheck covers a race where another
        // thread emptied the pool.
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
     * Reads to end of stream and always closes it; returns null on null input or on any failure,
     * including out-of-memory.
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
                // The buffer goes back to the pool only after the stream work is done, so no other
                // caller shares it.
                recycle(buffer);
            }
        }
        return result;
    }
    
    public static byte[] readWithKey(InputStream is, String key) {
        return xorWithKey(readAll(is), key);
    }

    /**
     * XORs the source in place and returns the same array; applying the same key twice restores
     * the input.
     */
    public static byte[] xorWithKey(byte[] source, String key) {
        byte[] kBytes;
        try {
            kBytes = key.getBytes("utf-8");
            // A null source or empty key leaves the data unchanged.
            if (source != null && kBytes != null && kBytes.length != 0) {
                int dataLen = source.length;
                int keyLen = kBytes.length;
                int ki = 0;
                for (int i = 0; i < dataLen; i++) {
                    // Repeats the key, e.g. a 3-byte key meets data byte 4 with key byte 1.
                    ki = i % keyLen;
                    source[i] = ((byte) (source[i] ^ kBytes[ki]));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return source;
    }

}
