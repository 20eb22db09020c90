package unnamed;

public final class ResourceReleaser
{
    public NativeHandle resource;

    // Releases the wrapped native handle when this object is collected
    @Override
    public final void finalize() throws Throwable
    {
        // The handle is released before the superclass finalizer runs.
        NativeHandle.release(NativeHandle.getHandle(resource));
        super.finalize();
    }

    public ResourceReleaser(NativeHandle nativeHandle)
    {
        this.resource = nativeHandle;
    }
}
