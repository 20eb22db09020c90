package unnamed;

/** A Play services API result (com.google.android.gms.common.api.Result) under the name the transform pieces use. */
public interface ApiResult extends com.google.android.gms.common.api.Result {
}
