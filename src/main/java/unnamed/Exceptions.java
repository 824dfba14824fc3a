package unnamed;

public abstract class Exceptions {
}
