/*
 * Exposes ZERO; loading this class also initializes DefaultOptions by reading option.
 */
package unnamed;

public abstract class DefaultValues {
   public static final int ZERO;

   static {
      ZERO = 0;
      DefaultOption option = DefaultOptions.option;
   }
}
