package com.telnelor.util;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class IoUtils2 {

	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Splits on ';', trims each piece and drops empty ones, so "a; ;b;" gives ["a","b"]; null
	 * gives an empty array.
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
		// The text after the last ';' has no terminator, so it is flushed here.
		String s = sb.toString().trim();
		if (s.length() > 0)
			strs.add(s);
		String[] parts = new String[strs.size()];
		strs.toArray(parts);
		return parts;
	}

	/**
	 * Inverse of splitSemicolons for ints: {1,2,3} becomes "1;2;3", an empty array gives "", null
	 * gives null.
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
	 * Throws NumberFormatException on any entry that is not a plain integer, including untrimmed
	 * or empty strings.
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
	 * Always closes both streams, even on failure or when one is null; returns true only if every
	 * byte was written and flushed.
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
			// read returns -1 only at end of stream; a zero-length read keeps the loop going.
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
	 * Failures are only printed; callers cannot tell whether the file was written.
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
			// Closing again after copyStream already closed them is harmless.
			closeQuietly(output);
			closeQuietly(input);
		}
	}
}
