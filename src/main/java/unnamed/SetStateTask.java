/*
 * Suspendable step that writes a fixed boolean under a fixed key into a MutableState. invoke uses
 * create to make a fresh copy bound to the given state and runs it at once. invokeSuspend first
 * passes the incoming value to ResultHelpers.throwOnFailure, then does the write.
 */
package unnamed;

public final class SetStateTask extends SuspendBlock implements BinaryFunction {

	public Object scope;
	public final StateKey source;
	public final boolean flag;

	public SetStateTask(StateKey key, boolean flag, Resumable completion) {
		// Arity 2 matches invoke's two arguments, the state and the completion.
		super(2, completion);
		this.source = key;
		this.flag = flag;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		MutableState state = (MutableState) object;
		SetStateTask task = (SetStateTask) create((Resumable) object2, state);
		UnitValue unit = UnitValue.INSTANCE;
		task.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Resumable create(Resumable completion, Object object) {
		SetStateTask task = new SetStateTask(this.source, this.flag, completion);
		// The state is kept in scope so invokeSuspend can reach it later.
		task.scope = object;
		return task;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		MutableState state = (MutableState) this.scope;
		ResultHelpers.throwOnFailure(object);
		state.set(this.source, this.flag);
		return UnitValue.INSTANCE;
	}
}
