package unnamed;

public final class ForwardingListener implements EventListener {
    public GoogleApiClient.OnConnectionFailedListener delegate;

    public ForwardingListener(GoogleApiClient.OnConnectionFailedListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Forwards every event to onConnectionFailed. delegate must be non-null.
     */
    @Override
    public final void onEvent(ConnectionResult result) {
        this.delegate.onConnectionFailed(result);
    }
}
