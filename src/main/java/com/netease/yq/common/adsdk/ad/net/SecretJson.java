/*
 * Encrypts outgoing request bodies and decrypts replies. getPostData builds 24 bytes of key
 * material from three 8-byte arrays, one each from this class, HttpEngine and HttpRequestData. It
 * passes them through HttpRequestData.genCroptyKey, splits the result into three 8-byte keys for
 * triple DES, and returns the ciphertext as a Base64, URL-encoded form body. getPostDataEx and
 * getDecEx are inverse AES/ECB/PKCS5Padding operations that share the 16-byte key from tokeys,
 * with optional GZip before encryption or after decryption. Both return null on empty input or any
 * failure.
 */
package com.netease.yq.common.adsdk.ad.net;

import com.netease.yq.common.adsdk.ad.comm.net.HttpEngine;
import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.Base64;
import com.netease.yq.common.adsdk.ad.tool.DES;
import com.netease.yq.common.adsdk.ad.tool.DevZip;
import com.netease.yq.common.adsdk.ad.tool.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
 *  接口数据加密类，提供post请求的数据加密方法和返回请求的解密方法
 */

public class SecretJson {
	
	/**
	 * 得到加密后的post data 数据
	 * @param json
	 * @return
	 */
	public static String getPostData(String json) {
		String postdata = null;
		byte[][] key=new byte[3][8];
		// The length runs from 8 to 15: the value is taken mod 8, then 8 is added, so nextInt 13
		// gives 13 % 8 + 8 = 13 iterations.
		int test_stamp_i = Math.abs(r.nextInt())%8+8;
		String test_stamp_s = "";
		for(int i  = 0; i <  test_stamp_i;i++){
			test_stamp_s += Math.abs(r.nextInt())%10;			
		}
		DES des = new DES();

		// The layout is bytes 0-7 from ecodeStr, 8-15 from HttpEngine.ecodeStr1 and 16-23 from
		// HttpRequestData.ecodeStr2, and exactly 8 bytes are read from each source.
		byte[] middlekey = new byte[24];
		System.arraycopy(ecodeStr, 0, middlekey, 0, 8);
		System.arraycopy(HttpEngine.ecodeStr1, 0, middlekey, 8, 8);
		System.arraycopy(HttpRequestData.ecodeStr2, 0, middlekey, 16, 8);
		
		byte[] bt = HttpRequestData.genCroptyKey(middlekey, "");
		
		System.arraycopy(bt, 0, key[0], 0, 8);
		System.arraycopy(bt, 8, key[1], 0, 8);
		System.arraycopy(bt, 16, key[2], 0, 8);
		try {
			// bt is reused here and now holds the UTF-8 plaintext rather than the key.
			bt = json.getBytes("utf-8");
			//加密
			bt = des.TripleDesEncrypt(key[0], key[1], key[2], bt);
			//编码
			postdata = "data=" 
			+ URLEncoder.encode(Base64.encode(bt)) 
			+ "&stamp=1321514387553";	
			// URL-encoding keeps the Base64 text intact as the value of the data form field.
			return postdata;
		} catch (UnsupportedEncodingException e) {
			// This failure is only printed, and control falls through to the null return.
			e.printStackTrace();
		}catch (Exception e) {
			AppLog.e("getPostData exception:" + e.getLocalizedMessage(), e);
		}		
		return null;
	}
	
	/**
	 * 加密json字符串
	 * 在有gzip=true的前提下，先压缩为字节码
	 * 再进行AES/ECB/PKCS5Padding加密
	 * 后使用Base64编码
	 * @param json json字符串
	 * @param gzip 是否使用Gzip格式压缩
	 * @return
	 */
	public static String getPostDataEx(String json, boolean gzip){
		String postdata = null;
		if(json != null && json.length() > 0){
			Cipher cipher;
			try {
				cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建密码器
				SecretKeySpec key = new SecretKeySpec(tokeys(), "AES");
				cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化

				// Compression happens before encryption, so the receiver must decrypt first and
				// then unzip, which is the order getDecEx uses.
				byte[] bt = gzip?DevZip.GZipString(json):json.getBytes("utf-8");
				byte[] result = cipher.doFinal(bt);
				postdata = Base64.encode(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return postdata;
	}
	
	/**
	 * 解密json字符串,
	 * 先进行AES/ECB/PKCS5Padding解密，得到字节流，
	 * 若gzip=true则对字节流进行Gzip解压缩
	 * 解压缩后得到json字符串
	 * @param json 加密后的json
	 * @param gzip 是否（在解密之后）使用Gzip格式解压缩
	 * @return
	 */
	public static String getDecEx(String json, boolean gzip){
		String returnStr = null;
		if(json != null && json.length() > 0){
			try {
				// The steps run in the reverse order of getPostDataEx, and the gzip flag must
				// match the one the sender used.
				byte [] b = Base64.decode(json);
				Cipher cipher;
				cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建密码器
				SecretKeySpec key = new SecretKeySpec(tokeys(), "AES");
				cipher.init(Cipher.DECRYPT_MODE, key);// 初始化
				// doFinal throws on bad padding or on input whose length is not a multiple of 16;
				// the catch below then leaves the result null.
				byte[] result = cipher.doFinal(b);
				//返回
				returnStr = gzip?DevZip.GUnzipString(result): new String(result,"utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return returnStr;
	}

	public static final String TAG_TEST = "test";
	public static final String TAG_TIME_STAMP = "time_stamp";
	public static final String TAG_DATA = "data";
	public static Random r = new Random();
	/**
	 * These bytes supply the first 8 bytes of the key material in getPostData.
	 */
	public static byte[] ecodeStr = {};

	/**
	 * Fills a fresh 16-byte buffer through util.XorDecrypt from desKey, giving an AES-128-sized
	 * key to both AES methods.
	 */
	private static byte[] tokeys() {
		int len = 16;
		byte[] desKey = {};
		byte[] buffer = new byte[len];
		util.XorDecrypt(desKey, buffer, len);
		return buffer;
	}

}
