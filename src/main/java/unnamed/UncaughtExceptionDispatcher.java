/*
 * Passes an uncaught exception to the platform pre-handler, found by reflection on
 * Thread.getUncaughtExceptionPreHandler, only on API 26 and 27. The lookup is cached in
 * _preHandler: the object itself means not looked up yet, and null means not available.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionDispatcher extends ThreadBase implements ExceptionHandler {
    private volatile Object _preHandler = this;

    public UncaughtExceptionDispatcher() {
        super(RuntimeSupport.DEFAULT);
    }

    public final void handleUncaught(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) return;

        Object cached = this._preHandler;
        Method method;

        if (cached != this) {
            method = (Method) cached;
        } else {
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // A method that is not public and static counts as absent, since invoke is called
                // with a null receiver.
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }
            } catch (Throwable th) {
                method = null;
            }
            this._preHandler = method;
        }

        // When no method was found, or it returns something that is not an
        // UncaughtExceptionHandler, nothing is dispatched.
        Object result = method != null ? method.invoke(null) : null;
        Thread.UncaughtExceptionHandler handler = (result instanceof Thread.UncaughtExceptionHandler)
                ? (Thread.UncaughtExceptionHandler) result : null;

        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
