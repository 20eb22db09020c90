/*
 * Calls TokenOwner.handleToken with the owner and token captured at construction whenever it runs.
 */
package unnamed;

public final class OwnerTokenRunnable implements Runnable {
	public TokenOwner owner;

	public Token token;

	public OwnerTokenRunnable(TokenOwner owner, Token token) {
		this.owner = owner;
		this.token = token;
	}

	@Override
	public final void run() {
		TokenOwner.handleToken(owner, token);
	}
}
