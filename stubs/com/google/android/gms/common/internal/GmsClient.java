// Stand-in for GMS's service client (GmsClient): keeps what it is built with and
// declares what a client supplies; binding to Google Play services is not rebuilt.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import unnamed.ApiFeature;
import unnamed.ClientConfig;
import unnamed.ConnectionListener;

public abstract class GmsClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientConfig config;
    public final ConnectionListener connected;
    public final ConnectionListener failed;

    public GmsClient(Context context, Looper looper, int serviceId, ClientConfig config,
                     ConnectionListener connected, ConnectionListener failed) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.config = config;
        this.connected = connected;
        this.failed = failed;
    }

    /** The API features the service must offer. */
    public abstract ApiFeature[] getApiFeatures();

    /** The least Google Play services version the client needs. */
    public abstract int getMinApkVersion();

    /** Whether the service is looked up dynamically. */
    public abstract boolean getUseDynamicLookup();

    /** Extra arguments of the service request. */
    public abstract Bundle getGetServiceRequestExtraArgs();

    /** The service's interface descriptor. */
    public abstract String getServiceDescriptor();

    /** The action that starts the service. */
    public abstract String getStartServiceAction();

    /** The service interface over a bound binder. */
    public abstract IInterface createServiceInterface(IBinder binder);
}
