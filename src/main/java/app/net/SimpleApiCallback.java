/*
 * ApiCallback whose onSuccess and inherited onError both do nothing, so results are dropped.
 */
package app.net;

public class SimpleApiCallback<T> extends ApiCallback<T> {
    @Override
    public void onSuccess(T data) {
    }
}
