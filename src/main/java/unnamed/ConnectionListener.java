package unnamed;

public interface ConnectionListener extends BaseClient.ConnectionCallbacks {
    void onConnected();

    void onDisconnected();

    /**
     * The flag's meaning is defined by whoever calls this.
     */
    void onMessage(AccountAccessor accountAccessor, boolean enabled);

    void onStatusChanged(ConnectionStatus connectionStatus);
}
