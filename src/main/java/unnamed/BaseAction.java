/*
 * Declares one deferred operation; subclasses put the work in launch.
 */
package unnamed;

/** An action kept until launch() runs it. */
public abstract class BaseAction {
    public abstract void launch();
}
