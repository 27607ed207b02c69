/*
 * Classifies the device by combining two independent checks into one of four fixed result strings.
 * One check scans a text file for any of three markers; the other looks for markers in the Build
 * ABI fields and, if none match, in a second file. Every marker, path, file mode and result string
 * comes from decodeString, which turns a char array into text using a per-character key.
 */
package com.netease.mobsec.device;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public abstract class DeviceTypeDetector {
    /**
     * The four result constants are built once at class load, and detectDevice returns one of
     * these same instances.
     */
    public static final String defaultResult = decodeString(new char[]{},"");

    public static final String cpuInfoResult = decodeString(new char[]{},"");

    public static final String abiResult = decodeString(new char[]{},"");

    public static final String bothResult = decodeString(new char[]{},"");

    /**
     * Read failures never escape: any exception while reading a file is caught and only leaves its
     * flag false.
     */
    public static String detectDevice() {
        boolean model = false;
        boolean abi = false;

        // The keys are decoded again on every call. key1 and key9 are opened as files, key7 is the
        // RandomAccessFile mode, key8 is compared exactly, and the rest are searched for as
        // substrings.
        final String key1 = decodeString(new char[]{},"");

        final String key2 = decodeString(new char[]{},"");

        final String key3 = decodeString(new char[]{},"");

        final String key4 = decodeString(new char[]{},"");

        final String key5 = decodeString(new char[]{},"");

        final String key6 = decodeString(new char[]{},"");

        final String key7 = decodeString(new char[]{},"");

        final String key8 = decodeString(new char[]{},"");

        final String key9 = decodeString(new char[]{},"");

        final String key10 = decodeString(new char[]{},"");

        final String key11 = decodeString(new char[]{},"");

          // 逐行读取文件查找标记
          BufferedReader bufferedReader = null;
          // A missing or unreadable file is swallowed here and leaves model false. The scan stops
          // at the first line that holds any of key2, key3 or key4.
          try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(key1)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
              if (line.contains(key2) || line.contains(key3) || line.contains(key4)) {
                model = true;
                break;
              }
            }
          } catch (Exception e) {

          } finally {
            // Closing has its own try so that a failing close cannot throw out of detectDevice.
            try {
              if (bufferedReader != null) {
                bufferedReader.close();
              }
            } catch (Exception e) {

            }
          }

          // 判断 ABI
          String cpuAbi = Build.CPU_ABI;
          // The ABI checks run in a fixed order: a substring in CPU_ABI, then a substring in
          // CPU_ABI2, then an exact entry in SUPPORTED_ABIS, then the file. Each later step runs
          // only when all earlier ones failed.
          if (!TextUtils.isEmpty(cpuAbi) && cpuAbi.contains(key5)) {
            abi = true;
          } else {
            String cpuAbi2 = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(cpuAbi2) && cpuAbi2.contains(key6)) {
              abi = true;
            }
            else {
              String[] abiList = Build.SUPPORTED_ABIS;
              for (String item : abiList) {
                // Unlike the two checks before it, this one needs the whole entry to equal key8,
                // not just contain it.
                if (!TextUtils.isEmpty(item) &&  item.equals(key8)) {
                  abi = true;
                  break;
                }
              }

              if (!abi) {
                RandomAccessFile reader = null;
                try {
                  reader = new RandomAccessFile(key9, key7);
                  String line;
                  // 只看第一行匹配的内容
                  while ((line = reader.readLine()) != null) {
                    // abi becomes whether that same line also contains key11, so a matching key10
                    // line without key11 sets it false and ends the search.
                    if (line.contains(key10)) {
                      abi = line.contains(key11);
                      break;
                    }
                  }
                } catch (Exception e) {

                } finally {
                  try {
                    if (reader != null) {
                      reader.close();
                    }
                  } catch (Exception e) {

                  }
                }
              }
            }
          }

          if (model && abi) {
            return bothResult;
          }
          else if (abi) {
            return abiResult;
          }
          else if (model) {
            return cpuInfoResult;
          }
          else {
            return defaultResult;
          }
    }

    /* 字符串解密 */
    public static String decodeString(char[] data, String keyOrg) {
        // Rewrites data in place and returns a new String built from it, so the caller's array is
        // changed. keyIndex advances once per character in both branches and wraps with % plen, so
        // keyOrg must be non-empty whenever data has characters. With an empty array the loop
        // never runs and keyOrg is not read.
        int plen = keyOrg.length();
        int keyIndex = 0;

        for (int i = 0; i < data.length; i++) {
            char c = data[i];

            // Characters above 0xFF take a short path: only their low byte is XORed with the key
            // byte, and the high byte is kept.
            if(c > 0xFF) {
                c = (char) (c ^ (keyOrg.charAt(keyIndex % plen) & 0xFF));
                data[i] = (char)(c & 0xFFFF);
                keyIndex++;
            }
            else {
                // Single-byte characters go through a fixed chain of 8-bit steps before the key
                // XOR. These first lines rotate the byte right by one: for 0x03, (0x03<<7)&0xFF is
                // 0x80 and 0x03>>1 is 0x01, giving 0x81.
                int a = c; // ASCII
                a >>= 1;
                c <<= 7; //左移的时候把符号产生的1全部干掉
                c &= 0xFF;
                c = (char)(c | a); // a

                // Adding i, XORing i, then adding 170, each modulo 256, makes the output depend on
                // the character's position as well as its value.
                c += i;
                c &= 0xFF;
                c = (char) (c ^ i);
                c &= 0xFF;
                c += 170;
                c &= 0xFF;
                a = c; // b

                // The byte's low bit, moved to the top, is XORed with the byte shifted right by
                // one, and then 86 is subtracted modulo 256. a is at most 0x7F after the shift, so
                // the byte cast leaves it unchanged.
                c <<= 7; // 左移的时候把符号产生的1全部干掉
                c &= 0xFF;
                a >>= 1;
                a = (byte)a;
                c = (char) (c ^ a);
                c &= 0xFF;
                c -= 86;
                c &= 0xFF;
                a = c; // c

                // Rotates the byte right by three: for example, 0x01 becomes (0x01<<5)|(0x01>>3),
                // which is 0x20.
                c <<= 5; //左移的时候把符号产生的1全部干掉
                c &= 0xFF;
                a >>= 3;
                a = (byte)a;
                c = (char) (c | a);
                c &= 0xFF; // d

                // The last step XORs with the low byte of the current key character, the same step
                // the wide path uses.
                c = (char) (c ^ (keyOrg.charAt(keyIndex % plen) & 0xFF)); // e

                data[i] = c;
                keyIndex++;
            }
        }
        return new String(data);
    }
}
