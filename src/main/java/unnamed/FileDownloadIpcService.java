/*
 * Carries download-service calls across a Binder boundary, usually between processes. A caller
 * gets a service handle from asInterface: a local stub object when one is registered in the same
 * process, otherwise a proxy. The proxy writes each call into a Parcel and sends it with a
 * transaction code. The stub's onTransact reads the fields back in the same order and calls the
 * matching abstract method. The descriptor, the transaction codes and the field order per call
 * form the wire contract, and the two sides only interoperate while they agree on all three.
 */
package unnamed;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.i.IFileDownloadIPCCallback;
import com.liulishuo.filedownloader.model.FileDownloadHeader;

/**
 * Each method maps to one transaction code in the stub. Every method can throw RemoteException
 * when the remote side dies or the transaction fails.
 */
public interface FileDownloadIpcService extends IInterface {

    void registerCallback(IFileDownloadIPCCallback showCallback) throws RemoteException;
    void unregisterCallback(IFileDownloadIPCCallback showCallback) throws RemoteException;
    boolean exists(String url, String targetPath) throws RemoteException;
    /**
     * Parameter names differ between this declaration, the stub and the proxy, for example
     * isSequenceList here and isWifiRequired in the other two. On the wire only position counts:
     * the ninth boolean lands in the ninth slot.
     */
    void start(String url, String targetPath, boolean isDirectory, int progressListenerCallbackTimes, int progressListenerCallbackMinIntervalMillis, int retryingTimes, boolean forceReDownload, FileDownloadHeader fileDownloadHeader, boolean isSequenceList) throws RemoteException;
    boolean isRunning(int id) throws RemoteException;
    void pauseAll() throws RemoteException;
    byte getState(int id) throws RemoteException;
    boolean isServiceAlive() throws RemoteException;
    void startForeground(int id, Notification notification) throws RemoteException;
    void setForeground(boolean isForeground) throws RemoteException;
    long getTotalBytes(int id) throws RemoteException;
    boolean isPaused(int id) throws RemoteException;
    boolean isCompleted(int id) throws RemoteException;
    long getDownloadedBytes(int id) throws RemoteException;
    void stopAll() throws RemoteException;

    /**
     * Server-side base class: a concrete service extends it and implements the interface methods.
     * Incoming transactions reach those methods through onTransact.
     */
    public abstract class FileDownloadIpcStub extends Binder implements FileDownloadIpcService {

        /**
         * Written by the proxy as the interface token and checked by enforceInterface on every
         * call, so both ends must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.liulishuo.filedownloader.i.IFileDownloadIPCService";

        public FileDownloadIpcStub() {
            super();
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Otherwise it returns either the in-process
         * implementation or a proxy that marshals every call.
         */
        public static FileDownloadIpcService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                // A non-null local interface means the binder lives in this process, so calls can
                // skip parceling entirely.
                final IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && iInterface instanceof FileDownloadIpcService) {
                    return (FileDownloadIpcService) iInterface;
                } else {
                    // The binder belongs to another process (or to an unrelated interface), so
                    // calls go through a marshalling proxy.
                    return new FileDownloadIpcProxy(iBinder);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so it hands out itself.
            return this;
        }

        @Override
        public boolean onTransact(int id, Parcel data, Parcel reply, int flag) throws RemoteException {
            // Each handled code returns true. Any code not listed falls through to
            // Binder.onTransact at the end.
            switch (id) {
                // Answers the framework's interface-descriptor query. No interface token is
                // checked for this code.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // One-way call: the proxy sends a null reply parcel, so this case writes nothing
                // back and exceptions are not reported to the caller.
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a strong binder reference and is wrapped into the
                    // callback interface before being handed to the implementation.
                    final IFileDownloadIPCCallback showCallback = IFileDownloadIPCCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(showCallback);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // Also one-way; it mirrors unregisterCallback in layout, with a single binder
                    // field.
                    data.enforceInterface(DESCRIPTOR);
                    final IFileDownloadIPCCallback showCallback = IFileDownloadIPCCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(showCallback);
                    return true;
                }
                // Two strings are read in the order the proxy wrote them: the URL, then the path.
                case TRANSACTION_exists: {
                    data.enforceInterface(DESCRIPTOR);
                    final String url = data.readString();
                    final String path = data.readString();
                    final boolean file = this.exists(url, path);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false. The proxy reads any
                    // nonzero value as true.
                    reply.writeInt((file) ? 1 : 0);
                    return true;
                }
                // Reads nine fields in the exact order the proxy's start writes them. Inserting,
                // removing or reordering a field on only one side shifts every later read.
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);

                    // param0
                    final String url = data.readString();
                    // param1
                    final String path = data.readString();
                    // param2
                    final boolean directoryAsPath = data.readInt() != 0;
                    // param3
                    final int callbackProgressMaxCount = data.readInt();
                    // param4
                    final int minInterval = data.readInt();
                    // param5
                    final int retryingTimes = data.readInt();
                    // param6
                    final boolean forceNoIncrement = data.readInt() != 0;
                    // param7
                    final FileDownloadHeader headers;
                    // A leading int marks presence: 0 means no header follows and null is passed
                    // on; nonzero means a header parcelable follows immediately.
                    if(data.readInt() != 0) {
                        headers = FileDownloadHeader.CREATOR.createFromParcel(data);
                    } else {
                        headers = null;
                    }
                    // param8
                    final boolean isWifiRequired = data.readInt() != 0;

                    // Arguments are passed in wire order. The local names mirror the proxy's slot
                    // meanings, not the interface's parameter names.
                    this.start(url, path, directoryAsPath, callbackProgressMaxCount, minInterval, retryingTimes, forceNoIncrement, headers, isWifiRequired);

                    // The empty-exception marker must be written even though there is no return
                    // value, because the proxy calls readException on the reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    final int downloadId = data.readInt();
                    final boolean running = this.isRunning(downloadId);
                    reply.writeNoException();
                    reply.writeInt((running) ? 1 : 0);
                    return true;
                }
                case TRANSACTION_pauseAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseAll();
                    reply.writeNoException();
                    return true;
                }
                // The transaction is called getStatus on the wire but dispatches to getState. A
                // single byte is returned and read back with readByte.
                case TRANSACTION_getStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    final int downloadId = data.readInt();
                    final byte status = this.getState(downloadId);
                    reply.writeNoException();
                    reply.writeByte(status);
                    return true;
                }
                // The code name differs from the method it calls, isServiceAlive. The answer is
                // encoded as an int boolean.
                case TRANSACTION_isServiceConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    final boolean serviceConnected = this.isServiceAlive();
                    reply.writeNoException();
                    reply.writeInt((serviceConnected) ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startForeground: {
                    data.enforceInterface(DESCRIPTOR);
                    final int downloadId = data.readInt();
                    // param1
                    final Notification notification;
                    // Same presence-flag scheme as the start header: 0 means null, and anything
                    // else means a parcelled Notification follows.
                    if (data.readInt() != 0) {
                        notification = Notification.CREATOR.createFromParcel(data);
                    } else {
                        notification = null;
                    }
                    // One-way: nothing is written to the reply, matching the proxy's null reply
                    // parcel and oneway flag.
                    this.startForeground(downloadId, notification);
                    return true;
                }
                case TRANSACTION_setForeground: {
                    data.enforceInterface(DESCRIPTOR);
                    final boolean isForeground = data.readInt() != 0;
                    // One-way as well: the single boolean is decoded from an int and no reply is
                    // written.
                    this.setForeground(isForeground);
                    return true;
                }
                case TRANSACTION_getTotalBytes: {
                    data.enforceInterface(DESCRIPTOR);
                    final int downloadId = data.readInt();
                    final long total = this.getTotalBytes(downloadId);
                    reply.writeNoException();
                    // Byte counts are sent as a 64-bit long so sizes beyond the int range survive
                    // the trip.
                    reply.writeLong(total);
                    return true;
                }
                case TRANSACTION_isPaused: {
                    data.enforceInterface(DESCRIPTOR);
                    final int downloadId = data.readInt();
                    final boolean paused = this.isPaused(downloadId);
                    reply.writeNoException();
                    reply.writeInt((paused) ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    final int downloadId = data.readInt();
                    final boolean completed = this.isCompleted(downloadId);
                    reply.writeNoException();
                    reply.writeInt((completed) ? 1 : 0);
                    return true;
                }
                // Same encoding as getTotalBytes: the id is read as an int and the count is
                // returned as a long.
                case TRANSACTION_getDownloadedBytes: {
                    data.enforceInterface(DESCRIPTOR);
                    final int downloadId = data.readInt();
                    final long downloaded = this.getDownloadedBytes(downloadId);
                    reply.writeNoException();
                    reply.writeLong(downloaded);
                    return true;
                }
                // Two-way call with no result: only the exception marker is sent back, so the
                // caller blocks until the stop has run.
                case TRANSACTION_stopAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopAll();
                    reply.writeNoException();
                    return true;
                }
            }

            // Unknown codes are passed to the Binder base class, which handles its own framework
            // codes and otherwise returns false.
            return super.onTransact(id, data, reply, flag);
        }

        /**
         * Client side of the contract. Each method packs its arguments into a Parcel, sends them
         * over the remote binder and, for two-way calls, unpacks the reply.
         */
        private static class FileDownloadIpcProxy implements FileDownloadIpcService {

            /**
             * The binder of the remote stub; every proxied call is sent through its transact.
             */
            public IBinder remote;

            public FileDownloadIpcProxy(IBinder iBinder) {
                super();
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than the proxy, so the handle can be passed on
                // and unwrapped again with asInterface.
                return this.remote;
            }

            @Override
            public void registerCallback(IFileDownloadIPCCallback showCallback) throws RemoteException {
                // Parcels come from a pool, so each one obtained here is recycled in the finally
                // block even when transact throws.
                final Parcel obtain = Parcel.obtain();
                try {
                    // The token must come first: the stub's enforceInterface reads it before any
                    // argument.
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    IBinder binder;
                    // A null callback is sent as a null binder reference rather than being
                    // dereferenced.
                    if (showCallback != null) {
                        binder = showCallback.asBinder();
                    } else {
                        binder = null;
                    }
                    obtain.writeStrongBinder(binder);
                    // Flag 1 is FLAG_ONEWAY with a null reply. The call returns without waiting,
                    // and errors raised inside the service do not reach this caller.
                    this.remote.transact(TRANSACTION_registerCallback, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public void unregisterCallback(IFileDownloadIPCCallback showCallback) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    IBinder binder;
                    if (showCallback != null) {
                        binder = showCallback.asBinder();
                    } else {
                        binder = null;
                    }
                    obtain.writeStrongBinder(binder);
                    // One-way like registerCallback, and built identically apart from the
                    // transaction code.
                    this.remote.transact(TRANSACTION_unregisterCallback, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public boolean exists(String url, String path) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // param 0
                    parcel.writeString(url);
                    // param 1
                    parcel.writeString(path);
                    // Flag 0 makes this a blocking two-way call that waits for the stub to fill
                    // the reply.
                    this.remote.transact(TRANSACTION_exists, parcel, reply, 0);
                    // Rethrows an exception the service side recorded; it must run before the
                    // result is read, because the exception marker sits ahead of it in the reply.
                    reply.readException();
                    // Decodes the int boolean written by the stub: any nonzero value is true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void start(String url, String path, boolean isDirectory, int callbackProgressMaxCount, int minInterval, int maxAutoRetryTime, boolean isForceReDownload, FileDownloadHeader header, boolean isWifiRequired) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                // Both parcels are recycled in finally, in reverse order of creation, whether or
                // not the call succeeds.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // param 0
                    data.writeString(url);
                    // param 1
                    data.writeString(path);
                    // param 2
                    data.writeInt((isDirectory) ? 1 : 0);
                    // param 3
                    data.writeInt(callbackProgressMaxCount);
                    // param 4
                    data.writeInt(minInterval);
                    // param 5
                    data.writeInt(maxAutoRetryTime);
                    // param 6
                    data.writeInt((isForceReDownload) ? 1 : 0);
                    // param 7
                    if(header != null) {
                        // A 1 marks a header that follows. The stub must read this flag before
                        // attempting to build a header from the parcel.
                        data.writeInt(1);
                        header.writeToParcel(data, 0);
                    } else {
                        // A 0 tells the stub to pass null and not read a header.
                        data.writeInt(0);
                    }
                    // param 8
                    data.writeInt((isWifiRequired) ? 1 : 0);
                    // Blocks until the service has processed start; the reply carries only the
                    // exception marker.
                    this.remote.transact(TRANSACTION_start, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRunning(int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    this.remote.transact(TRANSACTION_isRunning, data, reply, 0);
                    reply.readException();
                    // Same int-to-boolean decoding as exists, here keyed by the download id
                    // written just before the call.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pauseAll() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Carries no arguments beyond the token. The reply is still read so that a
                    // failure in the service surfaces as an exception here.
                    this.remote.transact(TRANSACTION_pauseAll, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte getState(int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    this.remote.transact(TRANSACTION_getStatus, data, reply, 0);
                    reply.readException();
                    // The state is a single byte, matching the stub's writeByte.
                    return reply.readByte();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isServiceAlive() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the token only; the answer comes back as an int boolean.
                    this.remote.transact(TRANSACTION_isServiceConnected, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startForeground(int id, Notification notification) throws RemoteException {
                final Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    // param1
                    if(notification != null) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way, with no reply parcel, so this returns before the service acts and
                    // only the data parcel needs recycling.
                    this.remote.transact(TRANSACTION_startForeground, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void setForeground(boolean isForeground) throws RemoteException {
                final Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(((isForeground) ? 1 : 0));
                    // One-way too: the boolean is sent as 1 or 0 and no answer is awaited.
                    this.remote.transact(TRANSACTION_setForeground, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public long getTotalBytes(int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    this.remote.transact(TRANSACTION_getTotalBytes, data, reply, 0);
                    reply.readException();
                    // The long is read with readLong to match the stub's writeLong; a width
                    // mismatch would corrupt the value.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPaused(int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    // The id goes out as an int and a boolean int comes back.
                    this.remote.transact(TRANSACTION_isPaused, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isCompleted(int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    // Same request and reply layout as isPaused, differing only in the transaction
                    // code.
                    this.remote.transact(TRANSACTION_isCompleted, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getDownloadedBytes(int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    this.remote.transact(TRANSACTION_getDownloadedBytes, data, reply, 0);
                    reply.readException();
                    // The byte count comes back as a long.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopAll() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks until the service has stopped everything; only the exception marker
                    // returns.
                    this.remote.transact(TRANSACTION_stopAll, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION. Together they cover offsets 0 to 14
         * with no repeats, though they are not listed in numeric order. The stub and the proxy
         * share these constants, but any other binary speaking this descriptor must use the same
         * numbers.
         */
        static final int TRANSACTION_unregisterCallback = (FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_registerCallback = (FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_exists = (FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_start = (FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_isRunning = (FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_pauseAll = (FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getStatus = (FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_isServiceConnected = (FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_startForeground = (FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_setForeground = (FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_isCompleted = (FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_stopAll = (FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getTotalBytes = (FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_isPaused = (FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getDownloadedBytes = (FIRST_CALL_TRANSACTION + 8);
    }
}
