/*
 * Pairs a StateRegistry with a lazily built state value made from the store owner, plus a restored
 * flag and a saved Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class StateHolder implements StateProvider {
	public final StateRegistry owner;
	public final LazyValue stateFlow;
	public boolean restored;
	public Bundle savedState;

	public StateHolder(StateRegistry registry, StoreOwner storeOwner) {
		Objects.requireNonNull(registry);
		this.owner = registry;
		// Initializer kind 11 is fixed here, and the store owner is its only input.
		this.stateFlow = new LazyValue(new LazyInitializer(11, storeOwner));
	}
}
