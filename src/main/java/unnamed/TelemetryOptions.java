package unnamed;

/**
 * Options of the client telemetry logger; the client only keeps them.
 */
public interface TelemetryOptions {
}
