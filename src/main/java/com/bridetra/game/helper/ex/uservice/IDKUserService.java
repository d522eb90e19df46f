/*
 * Defines a Binder IPC interface with three int-returning calls, plus the usual Stub/Proxy pair
 * that carries them across processes. A service subclasses Stub and implements the three methods,
 * and onTransact unpacks each incoming parcel and calls them. Clients pass the IBinder they
 * receive to asInterface. In the same process they get the Stub itself; otherwise they get a Proxy
 * that writes the arguments into a parcel, sends them with a transaction code and reads back the
 * int. Code 1 is verify, 2 is getVersion and 3 is getValue, and both sides must keep the same
 * argument order.
 */
package com.bridetra.game.helper.ex.uservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDKUserService extends IInterface
{
  public abstract int getVersion()
    throws RemoteException;

  public abstract int getValue(int requestType, String requestBody)
    throws RemoteException;

  public abstract int verify(String first, String second)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IDKUserService
  {
    public Stub()
    {
      // Registers this object under the descriptor string so that queryLocalInterface in
      // asInterface can find it when caller and service share a process.
      attachInterface(this, "com.bridetra.game.helper.ex.uservice.IDKUserService");
    }

    public static IDKUserService asInterface(IBinder binder)
    {
      // A null binder yields null rather than a proxy.
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.bridetra.game.helper.ex.uservice.IDKUserService");
      // A local match needs no marshalling. Otherwise every call goes through a Proxy over the
      // remote binder.
      if ((localInterface != null) && (localInterface instanceof IDKUserService))
        return (IDKUserService)localInterface;
      return new Proxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      int result;
      switch (code)
      {
      case 1:
        // Rejects the call unless the parcel starts with the same descriptor token the Proxy
        // writes. The two strings are then read in the order the verify proxy wrote them.
        data.enforceInterface("com.bridetra.game.helper.ex.uservice.IDKUserService");
        result = verify(data.readString(), data.readString());
        // The no-exception marker must come before the int, because the Proxy calls readException
        // before readInt.
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 2:
        data.enforceInterface("com.bridetra.game.helper.ex.uservice.IDKUserService");
        result = getVersion();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 3:
        data.enforceInterface("com.bridetra.game.helper.ex.uservice.IDKUserService");
        result = getValue(data.readInt(), data.readString());
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      // Answers the framework's descriptor query with the interface name.
      case INTERFACE_TRANSACTION:
        reply.writeString("com.bridetra.game.helper.ex.uservice.IDKUserService");
        return true;
      default:
        // Unknown codes fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
      }
    }

    static class Proxy
      implements IDKUserService
    {
      /**
       * Remote binder that every call is sent through; asBinder also returns it.
       */
      private IBinder mRemote;

      Proxy(IBinder binder)
      {
        this.mRemote = binder;
      }

      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }

      @Override
      public int getValue(int requestType, String requestBody)
        throws RemoteException
      {
        // Both parcels come from the shared pool. They are recycled in finally, so they go back
        // even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.bridetra.game.helper.ex.uservice.IDKUserService");
          data.writeInt(requestType);
          data.writeString(requestBody);
          // Flags of 0 make this a two-way call that waits for the reply.
          this.mRemote.transact(3, data, reply, 0);
          // Rethrows any exception the service side wrote into the reply before the result is
          // read.
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getVersion()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.bridetra.game.helper.ex.uservice.IDKUserService");
          // Code 2 carries nothing beyond the interface token.
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int verify(String first, String second)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.bridetra.game.helper.ex.uservice.IDKUserService");
          data.writeString(first);
          data.writeString(second);
          // The two strings must be written in the same order that onTransact reads them.
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
