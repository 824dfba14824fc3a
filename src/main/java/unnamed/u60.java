package unnamed;

/**
 * The answer of a location settings check: a is its result, whose h holds the states.
 */
public final class u60 {
    public final Result a;

    public u60(Result a) {
        this.a = a;
    }

    public static final class Result {
        public final w60 h;

        public Result(w60 h) {
            this.h = h;
        }
    }
}
