/*
 * Callbacks a consumer implements to receive items, its Reactive Streams subscription, completion,
 * and errors.
 */
package org.obvara;

import org.reactivestreams.Subscription;

public interface Observer<T>
{

	public void onNext(T t);

	public void onSubscribe(Subscription subscription);

	public void onComplete();

	public void onError(Throwable th);

	
}
