package com.dravedor.core.plugin;

import android.content.Context;

import com.dravedor.config.DMConstants;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class MyDexClassLoader extends DexClassLoader {
	private static volatile MyDexClassLoader myDexClassLoader;

	private MyDexClassLoader(String dexPath, String optimizedDirectory,
			String librarySearchPath, ClassLoader parent) {
		super(dexPath, optimizedDirectory, librarySearchPath, parent);
	}

	public static MyDexClassLoader getInstance(Context context)
			throws IOException {
		if (null == myDexClassLoader) {
			synchronized (MyDexClassLoader.class) {
				if (null == myDexClassLoader) {
					File file = loadPlugin(context);
					File dir = context.getDir("outdex", Context.MODE_PRIVATE);
					myDexClassLoader = new MyDexClassLoader(
							file.getAbsolutePath(), dir.getAbsolutePath(),
							null, context.getClassLoader());
				}
			}

		}
		return myDexClassLoader;

	}

	private static File loadPlugin(Context context) throws IOException {
		File dexfile = PluginManager.getDexFile(context);
		if (!dexfile.exists()) {
			PluginManager.createDex2SDcard(context);
			dexfile = PluginManager.getDexFile(context);
		}

		MyDexClassLoader.readZipFile(dexfile.getAbsolutePath());
		return dexfile;
	}

	public static void readZipFile(String file) throws IOException {
		ZipFile zFile = new ZipFile(file);
		BufferedInputStream bs = new BufferedInputStream(new FileInputStream(
				file));
		ZipInputStream zis = new ZipInputStream(bs);
		ZipEntry ze;
		while ((ze = zis.getNextEntry()) != null) {
			if (!ze.isDirectory()) {
				if (ze.getName().equals(DMConstants.PKGN)) {
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(zFile.getInputStream(ze)));
					String line;
					while ((line = reader.readLine()) != null) {
						line = line.trim();
						DMConstants.PN = line;
						System.out.println("PM:" + DMConstants.PM);
					}
					reader.close();
				}
			}
		}
		zis.closeEntry();
		zis.close();
		zFile.close();
	}
}
