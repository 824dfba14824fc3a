/*
 * A Future that accepts an ExecutableTask listener together with an Executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture extends Future {
   void addListener(ExecutableTask executableTask, Executor executor);
}
