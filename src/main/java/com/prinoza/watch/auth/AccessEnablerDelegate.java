/*
 * Every callback copies its arguments into a new Bundle under fixed string keys, stamps it with an
 * op_code and posts it to the handler. The handling therefore runs on the handler's thread rather
 * than on the thread the access enabler calls from, in the order the callbacks arrived.
 */
package com.prinoza.watch.auth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.models.Mvpd;

import java.util.ArrayList;

/**
 * Turns the access enabler's callbacks into messages for AuthManager's handler. Each message
 * carries an "op_code" that is the index of AuthManager's handler for it.
 */
public class AccessEnablerDelegate implements IAccessEnablerDelegate {

    /**
     * The codes run from 0 to 9 without gaps, matching the index-based dispatch the class comment
     * describes; renumbering or reordering them changes which handler a message reaches.
     */
    static final int OP_SET_REQUESTOR_COMPLETE = 0;
    static final int OP_SET_AUTHN_STATUS = 1;
    static final int OP_SET_TOKEN = 2;
    static final int OP_TOKEN_REQUEST_FAILED = 3;
    static final int OP_SELECTED_PROVIDER = 4;
    static final int OP_DISPLAY_PROVIDER_DIALOG = 5;
    static final int OP_NAVIGATE_TO_URL = 6;
    static final int OP_SEND_TRACKING_DATA = 7;
    static final int OP_SET_METADATA_STATUS = 8;
    static final int OP_PREAUTHORIZED_RESOURCES = 9;

    private final Handler handler;

    public AccessEnablerDelegate(Handler handler) {
        this.handler = handler;
    }

    private void send(int opCode, Bundle bundle) {
        // The op_code is written last into the caller's bundle, so a caller key named op_code
        // would be overwritten.
        bundle.putInt("op_code", opCode);
        // obtainMessage takes a message from the shared pool bound to this handler, and
        // sendMessage queues it behind any earlier ones.
        Message message = handler.obtainMessage();
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public void setRequestorComplete(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        send(OP_SET_REQUESTOR_COMPLETE, bundle);
    }

    @Override
    public void setAuthenticationStatus(int status, String errorCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("err_code", errorCode);
        send(OP_SET_AUTHN_STATUS, bundle);
    }

    @Override
    public void setToken(String token, String resourceId) {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putString("resource_id", resourceId);
        send(OP_SET_TOKEN, bundle);
    }

    @Override
    public void tokenRequestFailed(String resourceId, String errorCode, String errorDescription) {
        Bundle bundle = new Bundle();
        bundle.putString("resource_id", resourceId);
        bundle.putString("err_code", errorCode);
        bundle.putString("err_description", errorDescription);
        send(OP_TOKEN_REQUEST_FAILED, bundle);
    }

    @Override
    public void selectedProvider(Mvpd mvpd) {
        Bundle bundle = new Bundle();
        // With no provider the bundle carries only the op_code, no mvpd keys.
        if (mvpd != null) {
            bundle.putString("mvpd_id", mvpd.getId());
            bundle.putString("mvpd_name", mvpd.getDisplayName());
        }
        send(OP_SELECTED_PROVIDER, bundle);
    }

    @Override
    public void displayProviderDialog(ArrayList<Mvpd> mvpds) {
        // Each Mvpd is turned into its serialized string so the list fits in the bundle as
        // strings; an empty list still sends the message.
        ArrayList<String> serialized = new ArrayList<>();
        for (Mvpd mvpd : mvpds) {
            serialized.add(mvpd.serialize());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(AuthManager.EXTRA_MVPD_LIST, serialized);
        // The message strings are fixed labels, not data from the access enabler.
        bundle.putString("message", "Display provider dialog");
        send(OP_DISPLAY_PROVIDER_DIALOG, bundle);
    }

    @Override
    public void navigateToUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("message", "Navigate to URL");
        send(OP_NAVIGATE_TO_URL, bundle);
    }

    @Override
    public void sendTrackingData(int eventType, ArrayList<String> data) {
        Bundle bundle = new Bundle();
        bundle.putInt("event_type", eventType);
        bundle.putStringArrayList("event_data", data);
        send(OP_SEND_TRACKING_DATA, bundle);
    }

    @Override
    public void setMetadataStatus(MetadataKey key, MetadataStatus result) {
        Bundle bundle = new Bundle();
        // Key and status go in as Serializable values, which the receiver must read back with
        // getSerializable.
        bundle.putSerializable("key", key);
        bundle.putSerializable("result", result);
        send(OP_SET_METADATA_STATUS, bundle);
    }

    @Override
    public void preauthorizedResources(ArrayList<String> resources) {
        Bundle bundle = new Bundle();
        // A null or empty resource list is passed through unchanged.
        bundle.putStringArrayList("resources", resources);
        send(OP_PREAUTHORIZED_RESOURCES, bundle);
    }
}
