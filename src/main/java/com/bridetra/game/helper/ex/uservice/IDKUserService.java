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

  public abstract int getValue(int paramInt, String paramString)
    throws RemoteException;

  public abstract int verify(String paramString1, String paramString2)
    throws RemoteException;

  /**
   * Server side of the binder interface; transaction codes are 1 verify, 2 getVersion, 3 getValue,
   * and Proxy must use the same codes.
   */
  public static abstract class Stub extends Binder
    implements IDKUserService
  {
    public Stub()
    {
      attachInterface(this, "com.bridetra.game.helper.ex.uservice.IDKUserService");
    }

    /**
     * Returns the local object when the binder lives in this process, and a Proxy for a remote
     * binder; a null binder gives null.
     */
    public static IDKUserService asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.bridetra.game.helper.ex.uservice.IDKUserService");
      if ((localIInterface != null) && (localIInterface instanceof IDKUserService))
        return (IDKUserService)localIInterface;
      return new Proxy(paramIBinder);
    }

    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      int i;
      switch (paramInt1)
      {
      case 1:
        // Each call checks the interface token first, so a parcel written for another interface is
        // rejected before its arguments are read.
        paramParcel1.enforceInterface("com.bridetra.game.helper.ex.uservice.IDKUserService");
        // The arguments are read in the same order Proxy writes them; changing the order on one
        // side alone mixes up the values.
        i = verify(paramParcel1.readString(), paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeInt(i);
        return true;
      case 2:
        paramParcel1.enforceInterface("com.bridetra.game.helper.ex.uservice.IDKUserService");
        i = getVersion();
        paramParcel2.writeNoException();
        paramParcel2.writeInt(i);
        return true;
      case 3:
        paramParcel1.enforceInterface("com.bridetra.game.helper.ex.uservice.IDKUserService");
        i = getValue(paramParcel1.readInt(), paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeInt(i);
        return true;
      // Interface-descriptor query code; the reply is the descriptor string only.
      case 1598968902:
        paramParcel2.writeString("com.bridetra.game.helper.ex.uservice.IDKUserService");
        return true;
      default:
        // Unknown codes go to Binder's default handling.
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      }
    }

    /**
     * Client side: writes the token and arguments, calls transact, and throws any exception the
     * remote side reported before reading the int result.
     */
    static class Proxy
      implements IDKUserService
    {
      private IBinder mRemote;

      Proxy(IBinder paramIBinder)
      {
        this.mRemote = paramIBinder;
      }

      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }

      @Override
      public int getValue(int paramInt, String paramString)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.bridetra.game.helper.ex.uservice.IDKUserService");
          localParcel1.writeInt(paramInt);
          localParcel1.writeString(paramString);
          // Flag 0 makes the call synchronous, so the reply parcel is filled when transact
          // returns.
          this.mRemote.transact(3, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int i = localParcel2.readInt();
          return i;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public int getVersion()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.bridetra.game.helper.ex.uservice.IDKUserService");
          this.mRemote.transact(2, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int i = localParcel2.readInt();
          return i;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public int verify(String paramString1, String paramString2)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.bridetra.game.helper.ex.uservice.IDKUserService");
          localParcel1.writeString(paramString1);
          localParcel1.writeString(paramString2);
          this.mRemote.transact(1, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int i = localParcel2.readInt();
          return i;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
    }
  }
}
