package unnamed;

import android.os.Bundle;

public final class StateHolder implements StateProvider {
	public final StateRegistry owner;
	public final LazyValue stateFlow;
	public boolean restored;
	public Bundle savedState;

	public StateHolder(StateRegistry registry, StoreOwner storeOwner) {
		// getClass() works as a null check, so a null registry throws NullPointerException here.
		registry.getClass();
		this.owner = registry;
		this.stateFlow = new LazyValue(new LazyInitializer(11, storeOwner));
	}
}
