/*
 * Abstract base that joins BinderStub with the AccountAccessor interface and adds no members of
 * its own.
 */
package unnamed;

public abstract class AbstractRequest extends BinderStub implements AccountAccessor
{
}
