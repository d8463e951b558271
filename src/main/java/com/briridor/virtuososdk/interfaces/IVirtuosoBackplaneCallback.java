/*
 * Declares a binder callback interface with no calls of its own beyond asBinder. Default has no
 * binder, a local object extends Stub to be reachable over binder, and Proxy wraps a remote
 * binder. asInterface picks between the local object and a Proxy, and the Stub answers only the
 * descriptor query.
 */
package com.briridor.virtuososdk.interfaces;

public interface IVirtuosoBackplaneCallback extends android.os.IInterface
{
public static final java.lang.String DESCRIPTOR = "com.briridor.virtuososdk.interfaces.IVirtuosoBackplaneCallback";
/** Default implementation for IVirtuosoBackplaneCallback. */
public static class Default implements IVirtuosoBackplaneCallback
{
@Override
public android.os.IBinder asBinder() {
return null;
}
}
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements IVirtuosoBackplaneCallback
{
/** Construct the stub at attach it to the interface. */
public Stub()
{
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an com.briridor.virtuososdk.interfaces.IVirtuosoBackplaneCallback interface,
 * generating a proxy if needed.
 */
public static IVirtuosoBackplaneCallback asInterface(android.os.IBinder obj)
{
// A null binder gives a null interface rather than a proxy.
if ((obj==null)) {
return null;
}
// Within one process queryLocalInterface returns the attached Stub itself, so calls skip
// marshalling; across processes it yields null and a Proxy is built.
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof IVirtuosoBackplaneCallback))) {
return ((IVirtuosoBackplaneCallback)iin);
}
return new com.briridor.virtuososdk.interfaces.IVirtuosoBackplaneCallback.Stub.Proxy(obj);
}
@Override
public android.os.IBinder asBinder()
{
return this;
}
@Override
public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
java.lang.String descriptor = DESCRIPTOR;
switch (code)
{
case INTERFACE_TRANSACTION:
{
reply.writeString(descriptor);
return true;
}
}
return super.onTransact(code, data, reply, flags);
}
private static class Proxy implements IVirtuosoBackplaneCallback
{
private android.os.IBinder mRemote;
Proxy(android.os.IBinder remote)
{
mRemote = remote;
}
@Override
public android.os.IBinder asBinder()
{
return mRemote;
}
}
}
}
