/*
 * Immutable holder of one GmsClientSupervisor; fromContext gets the supervisor from
 * GmsClientSupervisor.getInstance for the given context, while the constructor accepts any
 * supervisor passed in.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.internal.GmsClientSupervisor;

/** The service-binding supervisor a client binds through (Play services' GmsClientSupervisor). */
public final class ClientSettings {
    public final GmsClientSupervisor supervisor;

    public ClientSettings(GmsClientSupervisor supervisor) {
        this.supervisor = supervisor;
    }

    public static ClientSettings fromContext(Context context) {
        return new ClientSettings(GmsClientSupervisor.getInstance(context));
    }
}
