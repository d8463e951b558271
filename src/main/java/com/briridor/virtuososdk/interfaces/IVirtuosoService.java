/*
 * Defines the binder contract for reading download throughput and state, pausing and resuming
 * downloads, and starting or stopping background download requests. A caller wraps the service
 * binder with Stub.asInterface. The Proxy writes the interface token and arguments into a Parcel
 * and sends them under transaction codes 1 to 8, and on the service side Stub.onTransact checks
 * the token, reads the same arguments in the same order and calls the matching method. Codes and
 * argument order must stay in step between Proxy and Stub, because no method name travels on the
 * wire. Default returns zeros and a null binder.
 */
package com.briridor.virtuososdk.interfaces;

public interface IVirtuosoService extends android.os.IInterface
{
public static final java.lang.String DESCRIPTOR = "com.briridor.virtuososdk.interfaces.IVirtuosoService";
/** Default implementation for IVirtuosoService. */
public static class Default implements IVirtuosoService
{
@Override
public double getCurrentThroughput() throws android.os.RemoteException
{
return 0;
}
@Override
public double getOverallThroughput() throws android.os.RemoteException
{
return 0;
}
@Override
public double getWindowedThroughput() throws android.os.RemoteException
{
return 0;
}
@Override
public int state() throws android.os.RemoteException
{
return 0;
}
@Override
public void pauseDownloads() throws android.os.RemoteException
{
}
@Override
public void resumeDownloads() throws android.os.RemoteException
{
}
@Override
public void startBackgroundDownloadRequest(com.briridor.virtuososdk.interfaces.IServiceRequestCallback callback, int qos) throws android.os.RemoteException
{
}
@Override
public void stopBackgroundDownloadRequest(com.briridor.virtuososdk.interfaces.IServiceRequestCallback callback) throws android.os.RemoteException
{
}
@Override
public android.os.IBinder asBinder() {
return null;
}
}
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements IVirtuosoService
{
/** Construct the stub at attach it to the interface. */
public Stub()
{
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an com.briridor.virtuososdk.interfaces.IVirtuosoService interface,
 * generating a proxy if needed.
 */
public static IVirtuosoService asInterface(android.os.IBinder obj)
{
if ((obj==null)) {
return null;
}
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof IVirtuosoService))) {
return ((IVirtuosoService)iin);
}
// A binder from another process is wrapped in a Proxy that forwards each call as a transaction.
return new Proxy(obj);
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
// Only codes in the user call range carry the token written by writeInterfaceToken;
// enforceInterface throws SecurityException when that token is not this descriptor, while system
// codes such as INTERFACE_TRANSACTION skip the check.
if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
data.enforceInterface(descriptor);
}
switch (code)
{
// Lets a client ask which interface this binder implements.
case INTERFACE_TRANSACTION:
{
reply.writeString(descriptor);
return true;
}
case 1:
{
double _result = this.getCurrentThroughput();
// writeNoException must come before the result, because the Proxy calls readException before it
// reads the double.
reply.writeNoException();
reply.writeDouble(_result);
return true;
}
case 2:
{
double _result = this.getOverallThroughput();
reply.writeNoException();
reply.writeDouble(_result);
return true;
}
case 3:
{
double _result = this.getWindowedThroughput();
reply.writeNoException();
reply.writeDouble(_result);
return true;
}
case 4:
{
int _result = this.state();
reply.writeNoException();
reply.writeInt(_result);
return true;
}
case 5:
{
this.pauseDownloads();
reply.writeNoException();
return true;
}
case 6:
{
this.resumeDownloads();
reply.writeNoException();
return true;
}
case 7:
{
// one-way call: no reply is written
com.briridor.virtuososdk.interfaces.IServiceRequestCallback _arg0;
// The callback arrives as a binder and is wrapped with its own asInterface, so a caller in the
// same process gets its local object and a remote caller gets a proxy.
_arg0 = com.briridor.virtuososdk.interfaces.IServiceRequestCallback.Stub.asInterface(data.readStrongBinder());
int _arg1;
_arg1 = data.readInt();
this.startBackgroundDownloadRequest(_arg0, _arg1);
return true;
}
case 8:
{
// one-way call: no reply is written
com.briridor.virtuososdk.interfaces.IServiceRequestCallback _arg0;
_arg0 = com.briridor.virtuososdk.interfaces.IServiceRequestCallback.Stub.asInterface(data.readStrongBinder());
this.stopBackgroundDownloadRequest(_arg0);
return true;
}
}
// Codes outside 1 to 8, other than the interface query, fall through to Binder.onTransact.
return super.onTransact(code, data, reply, flags);
}
private static class Proxy implements IVirtuosoService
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
@Override
public double getCurrentThroughput() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
double _result;
try {
// The token must be written first so the Stub's enforceInterface can read it before any argument.
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(1, _data, _reply, 0);
// Rethrows here any exception the service wrote in place of writeNoException; only after that is
// the double read.
_reply.readException();
_result = _reply.readDouble();
}
finally {
// Both parcels go back to the pool even when transact or readException throws.
_reply.recycle();
_data.recycle();
}
return _result;
}
@Override
public double getOverallThroughput() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
double _result;
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(2, _data, _reply, 0);
_reply.readException();
_result = _reply.readDouble();
}
finally {
_reply.recycle();
_data.recycle();
}
return _result;
}
@Override
public double getWindowedThroughput() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
double _result;
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(3, _data, _reply, 0);
_reply.readException();
_result = _reply.readDouble();
}
finally {
_reply.recycle();
_data.recycle();
}
return _result;
}
@Override
public int state() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
int _result;
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(4, _data, _reply, 0);
_reply.readException();
_result = _reply.readInt();
}
finally {
_reply.recycle();
_data.recycle();
}
return _result;
}
@Override
public void pauseDownloads() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
// Without FLAG_ONEWAY this transact waits for the service's reply, so a remote exception still
// surfaces through readException.
mRemote.transact(5, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
@Override
public void resumeDownloads() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(6, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
@Override
public void startBackgroundDownloadRequest(com.briridor.virtuososdk.interfaces.IServiceRequestCallback callback, int qos) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeStrongInterface(callback);
_data.writeInt(qos);
// FLAG_ONEWAY with no reply parcel makes transact return without waiting, so any exception the
// service raises is never seen here; callback and qos are written in the order that case 7 reads
// them.
mRemote.transact(7, _data, null, android.os.IBinder.FLAG_ONEWAY);
}
finally {
_data.recycle();
}
}
@Override
public void stopBackgroundDownloadRequest(com.briridor.virtuososdk.interfaces.IServiceRequestCallback callback) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeStrongInterface(callback);
// Same one-way send as the start request; case 8 reads only the callback.
mRemote.transact(8, _data, null, android.os.IBinder.FLAG_ONEWAY);
}
finally {
_data.recycle();
}
}
}
}
/**
 * Transaction codes in Proxy and Stub run from 1 to 8 in the order of these declarations.
 */
public double getCurrentThroughput() throws android.os.RemoteException;
public double getOverallThroughput() throws android.os.RemoteException;
public double getWindowedThroughput() throws android.os.RemoteException;
public int state() throws android.os.RemoteException;
public void pauseDownloads() throws android.os.RemoteException;
public void resumeDownloads() throws android.os.RemoteException;
public void startBackgroundDownloadRequest(com.briridor.virtuososdk.interfaces.IServiceRequestCallback callback, int qos) throws android.os.RemoteException;
public void stopBackgroundDownloadRequest(com.briridor.virtuososdk.interfaces.IServiceRequestCallback callback) throws android.os.RemoteException;
}
