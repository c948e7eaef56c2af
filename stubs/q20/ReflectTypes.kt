// Stands in for kotlin.reflect's KMutableProperty1 under the shrunk name the models call it by.
package q20

typealias k_2<T, V> = kotlin.reflect.KMutableProperty1<T, V>
