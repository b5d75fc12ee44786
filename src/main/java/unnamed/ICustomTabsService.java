/*
 * Binder interface to a Custom Tabs service with three calls: warm up, open a session tied to a
 * callback, and hint a URL likely to be launched. Stub.asInterface returns the object itself when
 * the binder is in the same process, and otherwise wraps it in Proxy. Each Proxy method writes the
 * interface token and its arguments into a pooled Parcel and sends them with a fixed transaction
 * code (2, 3 or 4). It then rethrows any exception written by the service and reads a nonzero int
 * as true.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ICustomTabsService extends IInterface {
  boolean warmup(long flags) throws RemoteException;

  boolean newSession(ICustomTabsCallback callback) throws RemoteException;

  boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException;

  abstract class Stub extends Binder implements ICustomTabsService {
    public static ICustomTabsService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface obj = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
      // A local object that does not implement this interface is also wrapped in a Proxy.
      if (obj == null || !(obj instanceof ICustomTabsService)) {
        return new Proxy(binder);
      }
      return (ICustomTabsService) obj;
    }

    public static class Proxy implements ICustomTabsService {
      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      public IBinder asBinder() {
        return this.remote;
      }

      public boolean warmup(long flags) throws RemoteException {
        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          _data.writeLong(flags);
          // Flags 0 makes this a two-way call that blocks until the reply arrives.
          this.remote.transact(2, _data, _reply, 0);
          // Rethrows an exception written into the reply by the service before the result int is
          // read.
          _reply.readException();
          if (_reply.readInt() != 0) {
            _result = true;
          }
          return _result;
        } finally {
          // Both Parcels go back to the pool in finally, even when transact throws.
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          // A null callback is sent as a null binder.
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          this.remote.transact(3, _data, _reply, 0);
          _reply.readException();
          if (_reply.readInt() != 0) {
            _result = true;
          }
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          // The 1 or 0 marker tells the reader whether a Uri follows, so the receiving side must
          // read the fields in this same order.
          if (url != null) {
            _data.writeInt(1);
            url.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          if (extras != null) {
            _data.writeInt(1);
            extras.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          // Parcel writes a length of -1 for a null list.
          _data.writeTypedList(otherLikelyBundles);
          this.remote.transact(4, _data, _reply, 0);
          _reply.readException();
          if (_reply.readInt() != 0) {
            _result = true;
          }
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
