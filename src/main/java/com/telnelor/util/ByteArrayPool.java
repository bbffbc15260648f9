/*
 * Keeps a small pool of byte arrays, at most one per length, held through weak references so the
 * garbage collector may still reclaim them. release prunes cleared entries and admits a buffer
 * only while the live pooled total stays within 32 KB. acquire hands out the smallest pooled array
 * longer than 1024 bytes, or else a fresh 1024-byte one. Both methods lock the class, keeping
 * sizes and buffers in step.
 */
package com.telnelor.util;

import android.os.Build;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class ByteArrayPool {
    /**
     * Sorted set of pooled lengths; each key also has an entry in buffers.
     */
    private static TreeSet<Integer> sizes = new TreeSet<Integer>();
    private static SparseArray<WeakReference<byte[]>> buffers = new SparseArray<WeakReference<byte[]>>();
    /**
     * Scratch set for stale keys, since removing from sizes while iterating over it would fail.
     */
    private static Set<Integer> staleSizes = new HashSet<Integer>();

    public static synchronized void release(byte[] buffer) {
        if(buffer == null) {
            return;
        }
        int size = buffer.length;
        int overallSize = 0;
        for(Integer key : sizes) {
            WeakReference<byte[]> reference = buffers.get(key.intValue());
            byte[] buffered = reference.get();
            if(buffered == null) {
                staleSizes.add(key);
            } else {
                overallSize += buffered.length;
            }
        }
        for(Integer key : staleSizes) {
            sizes.remove(key);
            buffers.remove(key);
        }
        staleSizes.clear();

        // Example: with 30 000 live pooled bytes, a 4 096-byte buffer gives 34 096 > 32 768 and is
        // not pooled; a buffer whose length is already pooled replaces the old entry.
        boolean needBuffer = overallSize + size <= 32 * 1024;
        if(needBuffer) {
            sizes.add(size);
            buffers.put(size, new WeakReference<byte[]>(buffer));
        }
    }

    /**
     * Returns a pooled array strictly longer than 1024 bytes, otherwise a new 1024-byte array. A
     * pooled array leaves the pool when it is handed out.
     */
    public static synchronized byte[] acquire() {
        int pageSize = 1024;
        Integer fitSize;
        TreeSet<Integer> tree = sizes;
        // TreeSet.higher comes from NavigableSet, available from Gingerbread on, so older releases
        // scan the ascending set for the first length above the page size.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            fitSize = null;
            Iterator<Integer> itor = tree.iterator();
            while(itor.hasNext()) {
                Integer entry = itor.next();
                if(entry.intValue() > pageSize) {
                    fitSize = entry;
                    break;
                }
            }
        } else {
            // Lengths of 1024 or less are never handed out; they stay pooled, counting toward the
            // 32 KB cap, until their arrays are collected.
            fitSize = tree.higher(Integer.valueOf(pageSize));
        }
        byte[] result;
        if(fitSize == null) {
            result = new byte[pageSize];
        } else {
            WeakReference<byte[]> weakBuffer = buffers.get(fitSize.intValue());
            result = weakBuffer.get();
            // The key is removed even when the reference was cleared, since that entry is dead
            // anyway.
            sizes.remove(fitSize);
            buffers.remove(fitSize.intValue());
            if(result == null) {
                result = new byte[pageSize];
            }
        }
        return result;
    }

}
