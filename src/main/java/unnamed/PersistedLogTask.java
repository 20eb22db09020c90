/*
 * Runnable that counts a message once in the persisted preference store, looking the store up only
 * when it runs, and logs a notice instead if the store is not yet initialized.
 */
package unnamed;

import unnamed.measurement.PreferenceStore;

public final class PersistedLogTask implements Runnable {

    public LogOwner log;

    public String msg;

    public PersistedLogTask(LogOwner log, String str) {
        this.log = log;
        this.msg = str;
    }

    @Override
    public final void run() {
        PreferenceStore store = this.log.persistence.getPreferenceStore();
        if (store.isInitialized()) {
            store.logCounter.sample(this.msg, 1L);
        } else {
            log.log(6, "Persisted config not initialized. Not logging error/warn");
        }
    }
}
