/*
 * Runnable that, when run, looks up the controller's delegate through
 * RefreshController.getDelegate and calls refresh with the stored force flag.
 */
package unnamed;

public final class DeferredRefresh
  implements Runnable
{
  public RefreshController controller;
  public boolean force;
  
  public DeferredRefresh(RefreshController controller, boolean force)
  {
    this.controller = controller;
    this.force = force;
  }
  
  @Override
  public final void run()
  {
    RefreshController.getDelegate(controller).refresh(force);
  }
}
