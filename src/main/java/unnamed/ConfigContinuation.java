/*
 * Resumption record for ConfigSource.collect. On resume it stores the incoming value, sets the
 * sign bit of label and calls collect again with a null first argument and itself.
 */
package unnamed;

public final class ConfigContinuation extends CoroutineHolder {

	public ResultSink receiver;
	public Object result;
	public int label;
	public final ConfigSource owner;

	public ConfigContinuation(ConfigSource source, CoroutineHolder completion) {
		super(completion);
		this.owner = source;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		this.label |= Integer.MIN_VALUE;
		return this.owner.collect(null, this);
	}
}
