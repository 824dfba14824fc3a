/*
 * Receives one call when an observed item starts and another when it finishes.
 */
package unnamed;

public abstract class ResultObserver
{
    public abstract void onFinished(final ObservedItem item);
    
    public abstract void onStarted(final ObservedItem item);
}
