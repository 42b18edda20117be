package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives one answer of the HTTP layer on the main thread. The type argument is the JSON type of
 * the answer.
 */
public abstract class HttpCallback<T> {
    public final LifecycleHolder holder;

    public HttpCallback(LifecycleHolder holder) {
        this.holder = holder;
    }

    public abstract void onSucceed(T result);

    public abstract void onFail(Exception e);

    /**
     * The answer type, read from the subclass's declaration.
     */
    public Type resultType() {
        Class<?> type = getClass();
        while (type.getSuperclass() != HttpCallback.class) {
            type = type.getSuperclass();
        }
        return ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
