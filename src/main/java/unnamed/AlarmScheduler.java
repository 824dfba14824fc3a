package unnamed;

public abstract class AlarmScheduler {
}
