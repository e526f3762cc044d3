/*
 * Turns a Retrofit call into LiveData that delivers one Resource, wrapping either the HTTP
 * response or the failure. The request starts only when the LiveData first gets an active
 * observer, and the single result stays as its value for later observers.
 */
package tw.com.obvarel.obvarel.data.adaptation;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.Resource;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<Resource<R>>> {
    /**
     * Body type that Retrofit uses to pick the converter for the response.
     */
    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<Resource<R>> adapt(final Call<R> call) {
        return new LiveData<Resource<R>>() {
            // The call is enqueued at most once, however often onActive runs, because a Retrofit Call can
            // be executed only once.
            AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {
                            Resource<R> resource = new Resource<>(response);
                            // postValue is used because it may be called from any thread, not only
                            // the main thread.
                            postValue(resource);
                        }
                        @Override
                        public void onFailure(Call<R> call, Throwable t) {
                            // A failure is delivered as a Resource too, so observers never see an
                            // exception.
                            Resource<R> resource = new Resource<>(t);
                            postValue(resource);
                        }
                    });
                }
            }
        };
    }
}
