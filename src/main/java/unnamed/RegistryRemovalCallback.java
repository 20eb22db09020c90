/*
 * Status listener that removes its NativeHandle from the owning ResultRegistry's pending results
 * when the pending result completes, whatever the status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class RegistryRemovalCallback implements PendingResult.StatusListener {
    public ResultRegistry owner;
    public NativeHandle request;

    public RegistryRemovalCallback(ResultRegistry registry, NativeHandle statusCommand) {
        this.owner = registry;
        this.request = statusCommand;
    }

    @Override
    public final void onComplete(Status result) {
        ResultRegistry.getPendingResults(this.owner).remove( this.request);
    }
}
