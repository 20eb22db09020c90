package unnamed;

/**
 * Immutable holder of a task, an index and a client.
 */
public final class ApiRequestHolder
{
    public final ApiTask clientKey;
    public final int index;
    public final ApiClient<?> request;
    public ApiRequestHolder(ApiTask k, int x, ApiClient<?> r){clientKey=k;index=x;request=r;}
}
