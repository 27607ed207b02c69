/*
 * Static helpers for device facts and for zipping files. The device getters read Build fields
 * directly. Screen resolution, the debug checks and the pre-M bitness fallback depend on
 * ContextHolder.applicationContext being set first; without it they yield null or false. zipFiles
 * opens the output stream, then zipFilesInner walks the source recursively, writing one entry per
 * file and a trailing-separator entry for each empty directory. On IOException the partial archive
 * is deleted and the error is rethrown.
 */
package com.netease.cloudmusic.android.corona.util

import android.os.Build
import android.util.Log

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class CoronaUtils {

    companion object {
        fun getMobileBrand(): String? {
            return Build.BRAND
        }

        fun getMobileName(): String? {
            return Build.MODEL
        }

        fun getOSVersion(): String? {
            return Build.VERSION.RELEASE
        }

        fun isAppDebug(): Boolean {
            return ContextUtils.isAppDebug(ContextHolder.applicationContext)
        }

        /**
         * Height comes first, so a display 1920 pixels tall and 1080 wide gives "1920x1080". The
         * result is null when there is no context or no display metrics.
         */
        fun getScreenResolution(): String? {
            (ContextHolder.applicationContext?.resources?.displayMetrics)?.let {
                return "${it.heightPixels}x${it.widthPixels}"
            }
            return null
        }

        fun is64Bit(): Boolean {
            // From API 23, Process.is64Bit answers directly; older versions fall back to a
            // reflective library lookup.
            return if (isMAndUp()) android.os.Process.is64Bit() else is64BitCompat()
        }

        /**
         * Asks the app's class loader, through ReflectUtils, for the path of the "art" library and
         * reports 64-bit when that path contains "lib64". Any exception, a missing context or
         * class loader, or a non-string result yields false.
         */
        private fun is64BitCompat(): Boolean {
            try {
                val applicationContext = ContextHolder.applicationContext ?: return false
                val classLoader = applicationContext.classLoader ?: return false
                val methodName = "findLibrary"
                val params: Array<Class<*>> = arrayOf(String::class.java)
                val result = ReflectUtils.invokeMethod(ClassLoader::class.java, methodName, params, classLoader, "art")
                if (result != null && result is String) {
                    return result.contains("lib64")
                }
            } catch (e: Exception) {
            }
            return false
        }

        private fun isMAndUp(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        }

        fun log(tag: String?, msg: Any?) {
            // Output only appears when the app is debuggable, and a null message is printed as the
            // text null.
            if (ContextUtils.isAppDebug(ContextHolder.applicationContext)) {
                Log.d(tag, msg?.toString() ?: "null")
            }
        }

        /**
         * 压缩文件和文件夹
         *
         * @param src  要压缩的文件或文件夹
         * @param dest 压缩完成的Zip路径
         * @throws IOException IO错误时抛出
         */
        @Throws(IOException::class)
        fun zipFiles(src: File, dest: String?) {
            // The stream is opened before the try, so if dest cannot be opened the error is thrown
            // without deleting anything.
            val zos = ZipOutputStream(FileOutputStream(dest))
            try {
                // Entry names are taken relative to src's parent, so the archive's top-level entry
                // is src's own name.
                zos.use { zipFilesInner(src.parent, src.name, it) }
            } catch (e: IOException) {
                File(dest).delete()
                throw e
            }
        }

        /**
         * 压缩文件和文件夹
         *
         * @param folderPath 所在文件夹路径
         * @param fileName   要压缩的文件或文件夹名称
         * @param zos        ZipOutputStream
         * @throws IOException IO错误时抛出
         */
        @Throws(IOException::class)
        private fun zipFilesInner(folderPath: String, fileName: String, zos: ZipOutputStream) {
            // fileName holds the path relative to folderPath, for example dir/sub/a.txt, and that
            // same string becomes the entry name.
            val file = File(folderPath + File.separator + fileName)
            if (!file.isDirectory) {
                val zipEntry = ZipEntry(fileName)
                val `is` = FileInputStream(file)
                try {
                    zos.putNextEntry(zipEntry)
                    val buffer = ByteArray(2048)
                    var len: Int
                    while (`is`.read(buffer).also { len = it } != -1) {
                        zos.write(buffer, 0, len)
                    }
                } finally {
                    closeQuietly(`is`)
                }
                //必须关闭，否则之前的一个会一直被占用
                zos.closeEntry()
            } else {
                val fileList = file.list()
                //如果是空文件夹那么创建它
                if (fileList == null || fileList.isEmpty()) {
                    zos.putNextEntry(ZipEntry(fileName + File.separator))
                    //必须关闭，否则之前的一个会一直被占用
                    zos.closeEntry()
                }
                //如果文件夹不为空，则递归调用
                else {
                    for (i in fileList.indices) {
                        zipFilesInner(folderPath, fileName + File.separator + fileList[i], zos)
                    }
                }
            }
        }

        private fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // ignore
                }
            }
        }
    }

}
