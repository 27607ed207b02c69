/*
 * Stores ad images and APK files on disk under a per-app directory, on external storage when
 * DeviceInfo reports an SD card and under the app's files directory otherwise. Images are saved
 * with no extension and APKs with ".apk", each named by the given id. Reading an image updates its
 * modification time. When the cached count is over fifty, saveImage first deletes the oldest fifth
 * by that time, so the least recently used images go first. iFileCount caches the image count,
 * computed at class load and refreshed after each completed write attempt.
 */
package com.netease.yq.common.adsdk.ad.document;

import android.os.Environment;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;
import com.netease.yq.common.adsdk.ad.tool.Tools;
import com.netease.yq.common.adsdk.ad.tool.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

public class AdImgCache {
	private static final int MAX_PIC_NUM = 50;
	public final static int TYPE_ITEM_PIC = 0;
	public final static int TYPE_APK = 2;
	public final static float DEL_ITEM_FACTOR = 0.2f;
	/**
	 * Sorts oldest first by lastModified, so the front of a sorted array holds the least recently
	 * used files.
	 */
	public static class FileLastModifSort implements Comparator<File> {
		private FileLastModifSort() {
		}

		@Override
		public int compare(File arg0, File arg1) {
			if (arg0.lastModified() > arg1.lastModified()) {
				return 1;
			} else if (arg0.lastModified() == arg1.lastModified()) {
				return 0;
			} else {
				return -1;
			}
		}
	}
	
	/**
	 * Computed once when the class loads, and any exception while counting leaves it at 0.
	 */
	private static int iFileCount = Counts(); 
	
	public static boolean checkFileExist(int type,String id) {
		String filePath = getDirPath(type) + File.separator + id + getExtensionName(type);
		File file = new File(filePath);
		return file.exists();
	}
	
	private static int Counts(){
		int c = 0;
		try{
			String dir = getDirPath(TYPE_ITEM_PIC);
			File tmp = new File(dir);
			if(tmp != null && tmp.exists()){
				File []files = tmp.listFiles();
				if(files != null){
					c = files.length;
				}
			}
		}catch(Exception e){}
		return c;
	}
	/**
	 * Unknown types also get no extension.
	 */
	private static String getExtensionName(int type) {
		switch (type) {
		case TYPE_ITEM_PIC:
			return "";
		case TYPE_APK:
			return ".apk";
		}
		return "";
	}


	public static long getCacheSize() {
		long size = 0;
		try {
			File dir = new File(getDirPath(AdImgCache.TYPE_ITEM_PIC));
			File[] files = dir.listFiles();
			// If listFiles returns null the loop throws, and the exception is caught and logged,
			// so the result is 0.
			for (File file : files) {
				size += file.length();
			}
		} catch (Exception e) {
			AppLog.e("getCacheSize error.", e);
		}
		return size;
	}
	
	public static boolean clearCache() {
		boolean del = false;
		try {
			File dir = new File(getDirPath(AdImgCache.TYPE_ITEM_PIC));
			File[] files = dir.listFiles();
			for (File file : files) {
				file.delete();
			}
			// The directory delete succeeds only if every file above was removed, so the return
			// value tells whether the whole cache is gone.
			del = dir.delete(); 
		} catch (Exception e) {
			AppLog.e("removeCache error.", e);
		}
		return del;
	}
	
	private static void updateFileTime(String imgPath) {
		File target = new File(imgPath);
		// Falls back to util.touchFile when the timestamp cannot be set, so a read still counts as
		// recent use for eviction.
		if (!target.setLastModified(System.currentTimeMillis())) {
			util.touchFile(imgPath);
		}
	}
	
	public static long getFileSize(int type,String fileName) {
		String imgPath = getDirPath(type) + File.separator + fileName + getExtensionName(type);
		File f = new File(imgPath);
		// -1 marks a missing file, which keeps it apart from an existing empty file of length 0.
		return f.exists() ? f.length() : -1;
	}
	
	public static long getFreeSpace() {
		long free = 0 ;
		try {
			free = DeviceInfo.hasSdCard() ? Environment.getExternalStorageDirectory().getFreeSpace() :
				AdManager.getInstance().getContent().getFilesDir().getFreeSpace();
		}catch(Error e) {
			free = 16 * 1024 * 1024;
		} 
		return free;
	}
	
	public static String getDirPath(int type) {
		String dirPath = "";
		String parentDir;
		// The root is chosen by SD card presence at call time, so the same id can resolve to
		// different paths if that changes.
		if (DeviceInfo.hasSdCard()) {
			parentDir = Environment.getExternalStorageDirectory().getPath() 
				+ File.separator + "netease" + File.separator + "adcache" + File.separator;
		} else {
			parentDir = AdManager.getInstance().getContent().getFilesDir().getPath() + File.separator + "adcache" + File.separator;
		}
		switch (type) {
		case TYPE_ITEM_PIC:
			dirPath = parentDir + "ads";
			break;
		case TYPE_APK:
			dirPath = parentDir + "apk";
			break;
		}
		// The app ID hash is added straight onto the folder name with no separator, giving
		// parentDir + "ads" + hash.
		dirPath += AdConfig.getAppIDMD5();
		File f = new File(dirPath);
		// Creating the directory here gives every path built from it an existing parent.
		if (!f.exists()) {
			f.mkdirs();
		}
		return dirPath;
	}
	
	private static void removeLocal(int type) {
		switch (type) {
		case TYPE_ITEM_PIC:
			File dir = new File(getDirPath(TYPE_ITEM_PIC));
			File[] files = dir.listFiles();
			if (files != null) {
				Arrays.sort(files, new FileLastModifSort());
				// Rounds to the nearest count: 51 files give (int)(10.2 + 0.5) = 10 deletions, and
				// 2 files give (int)(0.4 + 0.5) = 0.
				int count = (int) (files.length * DEL_ITEM_FACTOR + 0.5);
				for (int i = 0; i < count; i++) {
					files[i].delete();
				}
			}
			break;
		}
	}
	
	private static void removeLocal() {
		removeLocal(TYPE_ITEM_PIC);
	}
	
	private static boolean saveFile(byte[] data, int type, String fn) {
		// When space is short, the oldest fifth of images is cleared and this save still fails, so
		// a later call can succeed.
		if(getFreeSpace() < data.length) {
			removeLocal(AdImgCache.TYPE_ITEM_PIC);
			return false;
		}
		String dirPath = getDirPath(type);
		String ext = getExtensionName(type);
		if(ext == null){
			return false;
		}
		String filePath = dirPath + File.separator + fn + ext;
		File pic = new File(filePath);
		try {
			// createNewFile returns false for an existing file, and the stream below then
			// overwrites it.
			pic.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		}
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(pic);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} 
		boolean ok = false;
		try {
			fos.write(data);
			fos.flush();
			ok = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed close also counts as a failure, so the partly written file is deleted
				// below.
				ok = false;
			}
		}
		if (!ok) {
			pic.delete();
		}
		iFileCount = Counts();
		return ok;
	}
	
	public static boolean saveImage(byte[] data,String fn) {
		// The check uses >, so eviction starts once 51 images are cached.
		if (iFileCount > MAX_PIC_NUM) {
			removeLocal();
		}
		return saveFile(data,TYPE_ITEM_PIC, fn);
	}
	private static InputStream getLocalImage(int type,String name){
		try {
			String imgPath = getDirPath(type) + File.separator + name + getExtensionName(type);
			File f = new File(imgPath);
			if (f.exists()) {
				// Touching the file on read makes eviction drop the least recently read images,
				// not simply the oldest saved.
				updateFileTime(imgPath);
				return new FileInputStream(imgPath);
			}
		} catch (IOException ex) {
		}
		return null;
	}
	public static InputStream getLocalImage(String fn) {
		return getLocalImage(TYPE_ITEM_PIC,fn);
	}

	public static String getImgFilePath(String url){
		// The file is named by the MD5 of url, so it matches only an image saved with that same
		// hash as its fn.
		return getDirPath(TYPE_ITEM_PIC) + File.separator + Tools.getMD5File(url) + getExtensionName(TYPE_ITEM_PIC);
	}
}
