package unnamed;

/** A {@link CallbackTask} that passes null to the owner's completion when executed. */
public final class OwnerDoneAction extends CallbackTask {

	public TaskManager owner;

	public OwnerDoneAction(TaskManager owner, DoneCallback done) {
		super(done);
		this.owner = owner;
	}

	@Override
	public final void execute() {
		// Completes the owner's state with a null result; the done callback is held by the
		// superclass.
		TaskManager.getState(owner).completion.setResult(null);
	}
}
