// Stand-in for the Flutter engine's FlutterLoader: only its native bridge is reached.
package io.flutter.embedding.engine.loader;

import io.flutter.embedding.engine.FlutterJNI;

public final class FlutterLoader {
    public final FlutterJNI flutterJni;

    public FlutterLoader(FlutterJNI flutterJni) {
        this.flutterJni = flutterJni;
    }
}
