/*
 * One callback class serves two roles, chosen by kind. Kind 0 takes the value as a Configuration
 * and reports a configuration change to the host. Any other kind takes an Integer trim level.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class ConfigChangeListener implements ValueConsumer {

	public final int kind;
	public final ActivityHost owner;

	public ConfigChangeListener(ActivityHost host, int kind) {
		this.kind = kind;
		this.owner = host;
	}

	@Override
	public final void accept(Object object) {
		switch (kind) {
			case 0: {
				Configuration configuration = (Configuration) object;
				owner.handleConfigurationChange(false);
				return;
			}
			default:
				// Only TRIM_MEMORY_COMPLETE reaches the host; every other trim level is dropped.
				if (((Integer) object).intValue() == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
					owner.handleMemoryTrim(false);
				}
				return;
		}
	}
}
