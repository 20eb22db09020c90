package unnamed;

import com.google.android.gms.common.api.Result;

/**
 * Generic base with no members. R must extend Result.
 */
public abstract class ResultHolder<R extends Result> {

}
