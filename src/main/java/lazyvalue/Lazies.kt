/*
 * A Lazy alias and a factory; create uses Kotlin's default synchronized lazy.
 */
package lazyvalue

typealias LazyValue<T> = Lazy<T>

object Lazies {
    fun <T> create(initializer: () -> T): LazyValue<T> = lazy(initializer)
}
