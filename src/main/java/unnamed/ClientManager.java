/*
 * Holds the map from each ApiKey to its ReleaseHandler and the Handler they run on; the static
 * getters return these same field objects, with no copy and no locking.
 */
package unnamed;

import android.os.Handler;

import java.util.Map;

/** The API manager: the client runner of each API key and the handler it runs on. */
public class ClientManager {
    public final Map<ApiKey<?>, ReleaseHandler<?>> clientMap;
    public final Handler handler;

    public ClientManager(Map<ApiKey<?>, ReleaseHandler<?>> clientMap, Handler handler) {
        this.clientMap = clientMap;
        this.handler = handler;
    }

    public static Map<ApiKey<?>, ReleaseHandler<?>> getClientMap(ClientManager manager) {
        return manager.clientMap;
    }

    public static Handler getHandler(ClientManager manager) {
        return manager.handler;
    }
}
