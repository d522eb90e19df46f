/*
 * Carries push results (bind, message and tag-deletion callbacks, each an int code plus a string)
 * across a Binder boundary. Stub.asInterface returns the local implementation when one is
 * registered in this process, otherwise a Proxy. The Proxy writes the interface token, the int and
 * the string into a Parcel and sends it under code 1, 2 or 3. The Stub's onTransact checks the
 * token, reads the fields in the same order and calls the matching method, so codes and field
 * order must stay identical on both sides.
 */
package com.baidu.android.pushservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IPushServiceListener extends IInterface {
    public abstract void onBind(int errorCode, String content)
            throws RemoteException;

    public abstract void onMessage(int errorCode, String content)
            throws RemoteException;

    public abstract void onDelTags(int errorCode, String content)
            throws RemoteException;

    public static abstract class Stub extends Binder implements
            IPushServiceListener {

        public Stub() {
            // Registering under the descriptor lets asInterface in the same process return this
            // object directly instead of wrapping it in a Proxy.
            attachInterface(this, "com.baidu.android.pushservice.aidl.IPushServiceListener");
        }

        /**
         * Null in gives null out; a local implementation is returned as is, and any other binder
         * is wrapped in a Proxy that marshals each call.
         */
        public static IPushServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.baidu.android.pushservice.aidl.IPushServiceListener");
            if ((iin != null) && ((iin instanceof IPushServiceListener))) {
                return (IPushServiceListener) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.baidu.android.pushservice.aidl.IPushServiceListener");
                    return true;
                case 1:
                    // Throws if the parcel's interface token does not match, so a call meant for
                    // another interface is not decoded as this one.
                    data.enforceInterface("com.baidu.android.pushservice.aidl.IPushServiceListener");

                    // Reading the int and then the string mirrors the Proxy's write order;
                    // changing either side alone misreads the parcel.
                    int bindCode = data.readInt();
                    String bindContent = data.readString();

                    onBind(bindCode, bindContent);

                    // Tells the Proxy no exception occurred, so its readException returns
                    // normally.
                    reply.writeNoException();

                    return true;
                case 2:
                    data.enforceInterface("com.baidu.android.pushservice.aidl.IPushServiceListener");

                    int messageCode = data.readInt();
                    String messageContent = data.readString();

                    onMessage(messageCode, messageContent);

                    reply.writeNoException();

                    return true;
                case 3:
                    data.enforceInterface("com.baidu.android.pushservice.aidl.IPushServiceListener");

                    int delTagsCode = data.readInt();
                    String delTagsContent = data.readString();

                    onDelTags(delTagsCode, delTagsContent);

                    reply.writeNoException();

                    return true;
            }
            // Unrecognised codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPushServiceListener {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onBind(int errorCode, String content)
                    throws RemoteException {
                // Both parcels come from the shared pool and are returned in the finally block
                // even if transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.baidu.android.pushservice.aidl.IPushServiceListener");

                    _data.writeInt(errorCode);
                    _data.writeString(content);

                    // Flags 0 makes the call synchronous: it blocks until the remote onTransact
                    // has returned.
                    this.remote.transact(1, _data, _reply, 0);

                    // Rethrows here any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onMessage(int errorCode, String content)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.baidu.android.pushservice.aidl.IPushServiceListener");

                    _data.writeInt(errorCode);
                    _data.writeString(content);

                    // Code 2 must match the onMessage case in onTransact.
                    this.remote.transact(2, _data, _reply, 0);

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onDelTags(int errorCode, String content)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.baidu.android.pushservice.aidl.IPushServiceListener");

                    _data.writeInt(errorCode);
                    _data.writeString(content);

                    // Code 3 routes to onDelTags on the remote Stub.
                    this.remote.transact(3, _data, _reply, 0);

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
