/*
 * Loads a class by a decoded name, creates it through its no-arg constructor, and calls a public
 * method taking a Context, returning that method's String result. Every failure, including a
 * missing class or method, an exception thrown by the target, or a non-String result, is caught
 * and returns null.
 */
package com.netease.htprotect.identifier;

import android.content.Context;

import java.lang.reflect.Method;

public final class ReflectionIdProvider
{
	public static String getIdentityReflective(Context context)
	{
		try
		{
			Class<?> clazz = Class.forName(decode(new char[]{}, ""));
			// Needs an accessible no-arg constructor; if there is none, the exception falls to the
			// catch and the method returns null.
			Object instance = clazz.newInstance();
			Method method = clazz.getMethod(decode(new char[]{}, ""), Context.class);
			return (String) method.invoke(instance, context);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	// Decodes an obfuscated string in place using the given key
	private static String decode(char[] ch, String key)
	{
		int size = key.length();
		for (int i = 0; i < ch.length; i++)
		{
			int v = ch[i];
			// The chain matches DeviceIdProvider.decode except for the constants 207 and -49, so
			// the two decoders give different output for the same input.
			if (v > 255)
			{
				v = (v ^ (0xff & ((int) key.charAt(i % size)))) & 0xffff;
				ch[i] = (char) v;
				continue;
			}
			v = (((v << 7) | (v >> 1)) & 0xff);
			v = ((v + i) & 0xff);
			v = ((v ^ i) & 0xff);
			v = ((v + 207) & 0xff);
			v = (((v << 7) & 0xff) ^ ((v >> 1) & 0xff));
			v = ((v + -49) & 0xff);
			v = (((v << 5) & 0xff) | ((v >> 3) & 0xff));
			v = (v ^ (0xff & ((int) key.charAt(i % size))));
			ch[i] = (char) (v & 0xff);
		}
		return new String(ch);
	}
}
