/*
 * Converts between strings and gzip bytes. GZipString encodes the text as UTF-8 and returns the
 * compressed bytes; it returns null for null or empty input and on an IOException. GUnzipString
 * decompresses and reads the text line by line, joining the lines with no line breaks. It catches
 * every exception and returns whatever was read before the failure, so bad or null input gives a
 * partial or empty string.
 */
package com.netease.yq.common.adsdk.ad.tool;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DevZip {

	public static void test() {

	}

	public static String GUnzipString(byte[] zippedFile) {
		StringBuilder everything = new StringBuilder();
		try {
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					zippedFile);
			GZIPInputStream gzipInputStream = new GZIPInputStream(
					byteArrayInputStream, 32);

			BufferedReader in = new BufferedReader(new InputStreamReader(
					gzipInputStream));
			String line = null;
			// readLine removes line endings, so "a\nb" comes back as "ab".
			while ((line = in.readLine()) != null) {
				everything.append(line);
			}
			in.close();

			gzipInputStream.close();

			byteArrayInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return everything.toString();

	}

	public static byte[] GZipString(String src) {
		byte[] data = null;
		int srcLength = src == null ? 0 : src.length();
		if (0 == srcLength) {
			return data;
		}

		ByteArrayOutputStream out = null;
		GZIPOutputStream outzip = null;
		try {
			// The initial buffer capacity is the character count; the stream grows as needed.
			out = new ByteArrayOutputStream(srcLength);
			outzip = new GZIPOutputStream(out);
			byte[] srcData = src.getBytes("utf-8");
			outzip.write(srcData);
			// The gzip stream must be closed before toByteArray, because closing writes the
			// remaining compressed data and the trailer. Reading the bytes earlier would return
			// incomplete gzip data.
			outzip.close();
			data = out.toByteArray();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}
}
