/*
 * Keys an Api, with or without options, for equality-based lookups. A key made without options is
 * equal only to itself and hashes by identity. Keys made with options compare and hash by api and
 * options together.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions>
{
    public final boolean hasNoOptions;
    public final int hashValue;
    public final Api<O> api;
    public final O options;
    /**
     * Identity hash, consistent with equals matching an options-less key only to itself.
     */
    public ApiKey(Api<O> api){hasNoOptions=true;this.api=api;this.options=null;this.hashValue=System.identityHashCode(this);}
    /**
     * Arrays.hashCode over api and options, so two keys built from equal pairs hash alike.
     */
    public ApiKey(Api<O> api, O options){hasNoOptions=false;this.api=api;this.options=options;this.hashValue=Arrays.hashCode(new Object[]{api,options});}
    public static <O extends Api.ApiOptions> ApiKey<O> createWithOptions(Api<O> api, O options){return new ApiKey<>(api,options);}
    public static <O extends Api.ApiOptions> ApiKey<O> createWithoutOptions(Api<O> api){return new ApiKey<>(api);}
    public final String getApiName(){return api.getName();}

    @Override
    public final boolean equals(Object obj)
    {
        if(obj==this)return true;
        if( !(obj instanceof ApiKey) )return false;
        ApiKey<?> o = (ApiKey<?>)obj;
        // If either side lacks options the result is false, so only the identity check above can
        // match an options-less key.
        return !hasNoOptions && !o.hasNoOptions && Values.equal(api,o.api) && Values.equal(options,o.options);
    }

    @Override
    public final int hashCode() { return hashValue; }
}
