/*
 * Success-or-error result contract that ApiCallback implements for typed responses.
 */
package app.net;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(ApiException e);
}
