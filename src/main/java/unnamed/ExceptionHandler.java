/*
 * The callback for exceptions that nothing else caught; it may itself throw reflection exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Receives exceptions that nothing else caught.
 */
public interface ExceptionHandler {
    void handleUncaught(Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
