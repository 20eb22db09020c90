/*
 * Base for an rx Observable of R that also implements Converter of T.
 */
package unnamed;

import rx.Observable;

public abstract class ConvertingTask<T,R> extends Observable<R> implements Converter<T>
{
    public ConvertingTask(Observable.OnSubscribe<R> cb) { super(cb); }
}
