/*
 * Immutable holder of an account name, an account type and a flags value, each read through a
 * getter.
 */
package unnamed;

public final class AccountInfo
{
	public final String accountName;
	public final int flags;
	public final String accountType;

	public AccountInfo(String accountName, String accountType, boolean flag, int value)
	{
		this.accountName = accountName;
		this.accountType = accountType;
		this.flags = 129;
	}

	public final String getAccountName()
	{
		return this.accountName;
	}

	public final int getFlags()
	{
		return this.flags;
	}

	public final String getAccountType()
	{
		return this.accountType;
	}
}
