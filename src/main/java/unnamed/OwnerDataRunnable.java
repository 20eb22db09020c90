/*
 * When run, gets the owner's service, calls prepare and then process with the captured data,
 * always in that order.
 */
package unnamed;

public final class OwnerDataRunnable implements Runnable {
  public DataModel data;
  public ActivityController owner;

  public OwnerDataRunnable(ActivityController owner, DataModel data) {
    this.owner = owner;
    this.data = data;
  }

  @Override
  public final void run() {
    ActivityController.getService(this.owner).prepare();
    ActivityController.getService(this.owner).process(this.data);
  }
}
