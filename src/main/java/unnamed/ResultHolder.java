package unnamed;

/**
 * Generic base with no members. R must extend ApiResult.
 */
public abstract class ResultHolder<R extends ApiResult> {

}
