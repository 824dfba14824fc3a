/*
 * Binds to a Google Play services telemetry service through the GmsClient base class, which
 * connects using the start action and descriptor given here. createServiceInterface turns the
 * binder it receives into a proxy. options keeps the TelemetryOptions passed in.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * The descriptor string returned by getServiceDescriptor() must match the one used in
 * createServiceInterface(), since queryLocalInterface and the proxy are keyed by it.
 */
public final class TelemetryServiceClient extends com.google.android.gms.common.internal.GmsClient {
    public final TelemetryOptions options;

    public TelemetryServiceClient(Context ctx, Looper looper, ClientConfig settings,
                                   TelemetryOptions telemetryOptions,
                                   ConnectionListener connectionCallbacks,
                                   ConnectionListener connectionFailedListener) {
        // The looper, settings and both listeners go straight to GmsClient. Only the options are
        // kept here.
        super(ctx, looper, 270, settings, connectionCallbacks, connectionFailedListener);
        this.options = telemetryOptions;
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        // The feature list is the shared PermissionUtils.FEATURES array.
        return PermissionUtils.FEATURES;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        return new Bundle();
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) return null;
        // queryLocalInterface returns an object only for a binder in the same process with this
        // descriptor. That object is reused if it is already a RemoteServiceProxy, and otherwise
        // the binder is wrapped in a new proxy.
        IInterface iface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return (iface instanceof RemoteServiceProxy)
                ? (RemoteServiceProxy) iface
                : new RemoteServiceProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
