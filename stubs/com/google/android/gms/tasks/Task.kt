// Stands in for Google Play services' Task: a result known at once, handed to the listeners added.
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

class Task<T> private constructor(private val result: T?, private val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null

    fun getResult(): T? = result

    fun getException(): Exception? = exception

    /**
     * Calls the listener at once here, while Play services calls it later on the main thread.
     */
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (exception == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        exception?.let { listener.onFailure(it) }
        return this
    }

    companion object {
        fun <T> forResult(result: T): Task<T> = Task(result, null)
        fun <T> forException(exception: Exception): Task<T> = Task(null, exception)
    }
}
