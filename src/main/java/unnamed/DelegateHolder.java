/*
 * Wraps one DelegateTarget in a final field set at construction.
 */
package unnamed;

public final class DelegateHolder {
   public final DelegateTarget delegate;

   public DelegateHolder(DelegateTarget delegate) {
      this.delegate = delegate;
   }
}
