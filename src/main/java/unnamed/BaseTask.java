/*
 * Declares one deferred operation; subclasses put the work in execute.
 */
package unnamed;

/** A task kept until execute() runs it. */
public abstract class BaseTask {
    public abstract void execute();
}
