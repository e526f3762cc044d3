/*
 * Retrofit factory that hands out LiveDataCallAdapter for service methods returning
 * LiveData<Resource<T>>, passing T as the body type; e.g. LiveData<Resource<List<Item>>> gives
 * List<Item>.
 */
package tw.com.obvarel.obvarel.data.adaptation;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.model.Resource;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

@Deprecated
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            // Returning null lets Retrofit try its other adapter factories for this return type.
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        // A LiveData of anything but a parameterized Resource is rejected at setup time.
        if (rawObservableType != Resource.class) {
            throw new IllegalArgumentException("type must be a resource");
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<>(bodyType);
    }
}
