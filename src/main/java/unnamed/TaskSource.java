package unnamed;

/** Play services' TaskCompletionSource under the name the API calls use. */
public class TaskSource<T> extends com.google.android.gms.tasks.TaskCompletionSource<T> {
}
