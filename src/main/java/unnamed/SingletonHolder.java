package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Process-wide holder of a lazily created {@link Hook}.
 */
public final class SingletonHolder {
	public static final SingletonHolder INSTANCE = new SingletonHolder();

	public static SingletonHolder getInstance() {
		return INSTANCE;
	}
	public final AtomicReference<Hook> holder = new AtomicReference<Hook>();

	/**
	 * Returns the held instance, creating the default one on first use.
	 * @return the held instance
	 */
	public Hook getHolder() {
		// Two threads may both build a default here; compareAndSet keeps the first and drops the
		// other, so every caller sees one instance.
		if (holder.get() == null) {
			holder.compareAndSet(null, Hook.createDefault());
		}
		return holder.get();
	}

}
