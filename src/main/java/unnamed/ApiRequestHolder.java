/*
 * Immutable holder tying an ApiTask and an int index to a GoogleApi request.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApi;

public final class ApiRequestHolder
{
    public final ApiTask clientKey;
    public final int index;
    public final GoogleApi<?> request;
    public ApiRequestHolder(ApiTask k, int x, GoogleApi<?> r){clientKey=k;index=x;request=r;}
}
