/*
 * Holds one FlutterLoader, final and set at construction, with no behaviour of its own.
 */
package unnamed;

import io.flutter.embedding.engine.loader.FlutterLoader;

/**
 * The Flutter engine's start-up work, run off the main thread on host.
 */
public final class ServiceHolder {
    public final FlutterLoader host;

    public ServiceHolder(FlutterLoader host) {
        this.host = host;
    }
}
