package unnamed;

public final class ScheduledAction implements Runnable {
    public i00 host;
    public sy item;
    public ay argument;

    public ScheduledAction(i00 host, sy item, ay argument) {
        this.host = host;
        this.item = item;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // S is called on the host before X, and X gets the stored item and argument.
        i00.A0(this.host).S();
        i00.A0(this.host).X(this.item, this.argument);
    }
}
