// Stand-in for MVIKotlin's rx-internal module (not served): publish and behavior subjects used by stores and views.
package com.arkivanov.mvikotlin.rx.internal

import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer

interface Subject<T> : Observer<T> {
    val isActive: Boolean

    fun subscribe(observer: Observer<T>): Disposable
}

interface PublishSubject<T> : Subject<T>

interface BehaviorSubject<T> : Subject<T> {
    val value: T
}

fun <T> PublishSubject(): PublishSubject<T> = PublishSubjectImpl()

fun <T> BehaviorSubject(initialValue: T): BehaviorSubject<T> = BehaviorSubjectImpl(initialValue)

private open class BaseSubject<T> : Subject<T> {
    private var observers: Set<Observer<T>> = emptySet()
    private val lock = Any()

    @Volatile
    override var isActive: Boolean = true
        protected set

    override fun subscribe(observer: Observer<T>): Disposable {
        if (!isActive) {
            observer.onComplete()
            return Disposable()
        }
        synchronized(lock) { observers = observers + observer }
        onSubscribed(observer)
        return Disposable { synchronized(lock) { observers = observers - observer } }
    }

    protected open fun onSubscribed(observer: Observer<T>) {}

    override fun onNext(value: T) {
        if (isActive) {
            observers.forEach { it.onNext(value) }
        }
    }

    override fun onComplete() {
        if (isActive) {
            isActive = false
            val current = observers
            synchronized(lock) { observers = emptySet() }
            current.forEach(Observer<T>::onComplete)
        }
    }
}

private class PublishSubjectImpl<T> : BaseSubject<T>(), PublishSubject<T>

private class BehaviorSubjectImpl<T>(initialValue: T) : BaseSubject<T>(), BehaviorSubject<T> {
    @Volatile
    override var value: T = initialValue
        private set

    override fun onSubscribed(observer: Observer<T>) {
        observer.onNext(value)
    }

    override fun onNext(value: T) {
        this.value = value
        super.onNext(value)
    }
}
