/*
 * Captures one event's category, action, value and timestamp, and passes them to
 * EventLogger.logEvent when run. The timestamp is the one given at construction, not the time the
 * task runs.
 */
package unnamed;

public final class LogEventRunnable implements Runnable {
  public String category;
  public long timestamp;
  public String action;
  public EventLogger logger;
  public Object value;

  public LogEventRunnable(EventLogger logger, String category, String action, Object value, long timestamp) {
    this.logger = logger;
    this.category = category;
    this.action = action;
    this.value = value;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    EventLogger.logEvent(this.logger, this.category, this.action, this.value, this.timestamp);
  }
}
