/*
 * Looks up a device identifier by binding to a system service and reading it over raw binder
 * transactions, with any failure reported as null. getDeviceId delegates to bindIdentityService,
 * which rejects the main thread, requires the target package to be a system app, and binds through
 * a BinderConnection. The connection hands its binder across threads through a one-slot queue, and
 * IdentityServiceProxy then issues two transactions whose replies are packed into an
 * IdentityResult. The service is unbound in every case once binding has succeeded.
 */
package com.netease.htprotect.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class DeviceIdProvider
{
	/**
	 * Any exception becomes null. On a timeout, poll yields a null binder and the first transact
	 * throws NullPointerException, which also ends here as null.
	 */
	public static String getDeviceId(Context context)
	{
		try
		{
			return bindIdentityService(context).deviceId;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static IdentityResult bindIdentityService(Context context) throws Exception
	{
		// Connection callbacks arrive on the main thread, so waiting on the queue from that thread
		// would keep the binder from ever being delivered.
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			throw new IllegalStateException(decode(new char[]{}, ""));
		}

		PackageManager pm = context.getPackageManager();
		// A missing package makes getPackageInfo throw, and a non-system package fails the flag
		// test; either way no bind is attempted.
		PackageInfo pi = pm.getPackageInfo(decode(new char[]{}, ""), 0);
		if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
		{
			throw new IllegalStateException(decode(new char[]{}, ""));
		}

		BinderConnection connection = new BinderConnection();
		Intent intent = new Intent(decode(new char[]{}, ""));
		intent.setPackage(decode(new char[]{}, ""));
		// When bindService returns false, the method throws before the try, so unbindService is
		// never called for a connection that was not made.
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE))
		{
			throw new IOException(decode(new char[]{}, ""));
		}
		try
		{
			// Each call creates a fresh connection, so this flag is false here; it stops one
			// connection from being waited on twice.
			if (connection.bound)
			{
				throw new IllegalStateException();
			}
			connection.bound = true;

			// Waits at most timeoutMillis (2000 ms by default) for onServiceConnected to supply
			// the binder.
			IBinder service = (IBinder) connection.binderQueue.poll(connection.timeoutMillis, TimeUnit.MILLISECONDS);
			IdentityServiceProxy proxy = new IdentityServiceProxy(service);
			// Both transactions use the same binder, and they must finish before the finally block
			// unbinds the service.
			String id = proxy.readId();
			boolean limit = proxy.isLimitTracking();
			return new IdentityResult(id, limit);
		}
		finally
		{
			context.unbindService(connection);
		}
	}

	public static final class BinderConnection implements ServiceConnection
	{
		public boolean bound = false;
		/**
		 * Capacity 1 holds a single binder; a second connect before the first is taken would block
		 * in put.
		 */
		public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<IBinder>(1);
		public long timeoutMillis = 2000;

		@Override
		public final void onServiceConnected(ComponentName component, IBinder binder)
		{
			try
			{
				// An interrupt while putting is swallowed, which leaves the waiting thread to time
				// out.
				binderQueue.put(binder);
			}
			catch (InterruptedException e)
			{
			}
		}

		@Override
		public final void onServiceDisconnected(ComponentName component)
		{
		}
	}

	public static final class IdentityServiceProxy implements IInterface
	{
		private final IBinder binder;

		public IdentityServiceProxy(IBinder binder)
		{
			this.binder = binder;
		}

		@Override
		public final IBinder asBinder()
		{
			return binder;
		}

		public final String readId() throws RemoteException
		{
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try
			{
				data.writeInterfaceToken(decode(new char[]{}, ""));
				// Transaction code 1 with the interface token only. readException rethrows a
				// failure reported by the service before the string is read.
				binder.transact(1, data, reply, 0);
				reply.readException();
				return reply.readString();
			}
			finally
			{
				reply.recycle();
				data.recycle();
			}
		}

		public final boolean isLimitTracking() throws RemoteException
		{
			final Parcel data = Parcel.obtain();
			final Parcel reply = Parcel.obtain();
			try
			{
				data.writeInterfaceToken(decode(new char[]{(char) 133, (char) 13, (char) 24, (char) 243, (char) 45, (char) 126, (char) 252, (char) 245, (char) 217, (char) 164, (char) 30, (char) 193, (char) 228, (char) 157, (char) 8, (char) 219, (char) 188, (char) 224, (char) 212, (char) 4, (char) 8, (char) 34, (char) 223, (char) 193, (char) 101, (char) 139, (char) 81, (char) 218, (char) 45, (char) 65, (char) 156, (char) 83, (char) 153, (char) 3, (char) 116, (char) 192, (char) 230, (char) 116, (char) 137, (char) 251, (char) 190, (char) 192, (char) 222, (char) 100, (char) 106, (char) 67, (char) 30, (char) 132, (char) 200, (char) 109, (char) 122, (char) 92, (char) 143, (char) 222, (char) 191, (char) 115, (char) 121, (char) 2, (char) 212, (char) 84, (char) 101, (char) 111, (char) 232, (char) 122, (char) 31, (char) 193, (char) 124, (char) 196}, ""));
				// The request for code 2 carries an int argument of 1 after the token; any nonzero
				// int in the reply is read as true.
				data.writeInt(1);
				binder.transact(2, data, reply, 0);
				reply.readException();
				return reply.readInt() != 0;
			}
			finally
			{
				reply.recycle();
				data.recycle();
			}
		}
	}

	public static final class IdentityResult
	{
		public final String deviceId;
		private final boolean limitAdTracking;

		public IdentityResult(String deviceId, boolean limitAdTracking)
		{
			this.deviceId = deviceId;
			this.limitAdTracking = limitAdTracking;
		}
	}

	// Decodes an obfuscated string in place using the given key
	public static String decode(char[] ch, String key)
	{
		int size = key.length();
		for (int i = 0; i < ch.length; i++)
		{
			int v = ch[i];
			// Chars above 255 are only XORed with the low byte of the key char and keep 16 bits.
			// All others go through the 8-bit chain below, which is keyed by position i and by the
			// key.
			if (v > 255)
			{
				v = (v ^ (0xff & ((int) key.charAt(i % size)))) & 0xffff;
				ch[i] = (char) v;
				continue;
			}
			// Rotates the byte right by one bit; for example, 1 becomes 128. The step at 184
			// rotates right by three bits, but the step at 182 uses XOR, so it is not a rotation.
			v = (((v << 7) | (v >> 1)) & 0xff);
			v = ((v + i) & 0xff);
			v = ((v ^ i) & 0xff);
			v = ((v + 166) & 0xff);
			v = (((v << 7) & 0xff) ^ ((v >> 1) & 0xff));
			v = ((v + -90) & 0xff);
			v = (((v << 5) & 0xff) | ((v >> 3) & 0xff));
			v = (v ^ (0xff & ((int) key.charAt(i % size))));
			ch[i] = (char) (v & 0xff);
		}
		return new String(ch);
	}
}
