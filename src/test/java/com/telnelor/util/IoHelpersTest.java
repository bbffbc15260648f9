package com.telnelor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IoHelpersTest {

	@Test
	public void aReleasedBufferIsHandedOutOnce() {
		byte[] released = new byte[2048];
		// A released array is the next one acquired. The second acquire gets another array, so no
		// buffer is handed to two users.
		ByteArrayPool.release(released);
		byte[] first = ByteArrayPool.acquire();
		assertSame(released, first);
		assertNotSame(first, ByteArrayPool.acquire());
	}

	@Test
	public void xorTwiceWithSameKeyRestoresInput() throws Exception {
		byte[] original = "图片 bytes 0123456789".getBytes("UTF-8");
		byte[] data = original.clone();
		// Works in place and returns its argument.
		assertSame(data, IoUtils.xorWithKey(data, "tag"));
		assertFalse(Arrays.equals(original, data));
		IoUtils.xorWithKey(data, "tag");
		assertArrayEquals(original, data);

		IoUtils.xorWithKey(data, "");
		assertArrayEquals(original, data);
		assertNull(IoUtils.xorWithKey(null, "tag"));
	}

	@Test
	public void splitDropsBlankPiecesAndIntsRoundTrip() {
		// Blank pieces and the empty piece after a trailing ";" are dropped. Null gives an empty
		// array.
		assertArrayEquals(new String[] { "a", "b" }, IoUtils.splitSemicolons("a; ;b;"));
		assertArrayEquals(new String[0], IoUtils.splitSemicolons(null));
		int[] flags = { 1, 0, 12, -3 };
		// Zero, negative and multi-digit values survive join and parse, and so does an empty
		// array.
		assertArrayEquals(flags, IoUtils.parseInts(IoUtils.splitSemicolons(IoUtils.joinInts(flags))));
		assertArrayEquals(new int[0], IoUtils.parseInts(IoUtils.splitSemicolons(IoUtils.joinInts(new int[0]))));
	}
}
