// Stands in for Realm's query parser: TRUEPREDICATE, comparisons of (dotted) properties or @links.@count with $n arguments, literals or ANY { literal lists }, AND/OR/NOT, parentheses.
package io.realm.kotlin.internal

import io.realm.kotlin.types.annotations.PersistedName

internal fun interface Predicate {
    fun matches(item: Any, args: List<Any?>): Boolean

    companion object {
        private val cache = HashMap<String, Predicate>()

        fun parse(filter: String): Predicate = synchronized(cache) { cache.getOrPut(filter) { Parser(filter).parse() } }

        fun property(item: Any?, path: String): Any? {
            if (item == null) return null
            // The count sums the links to the item from every opened store, of any class and
            // property; Realm counts only backlinks within the item's own realm.
            if (path == "@links.@count") return RealmStore.stores.sumOf { it.linkCount(item) }
            // a path through a to-many link (a list, backlinks): the values of its elements
            if (item is Iterable<*>) return LinkValues(item.map { property(it, path) })
            val name = kotlinName(item.javaClass, path.substringBefore('.'))
            val getter = item.javaClass.methods.firstOrNull {
                it.parameterCount == 0 && (it.name == name || it.name == "get" + name.replaceFirstChar(Char::uppercase) || it.name == "is" + name.replaceFirstChar(Char::uppercase))
            } ?: throw IllegalArgumentException("Unknown property '$name' in ${item.javaClass.simpleName}")
            val value = getter.invoke(item)
            return if ('.' in path) property(value, path.substringAfter('.')) else value
        }

        /** The Kotlin name of the property stored as [persistedName] (see @PersistedName); Kotlin keeps its annotations on get<Name>$annotations. */
        private fun kotlinName(type: Class<*>, persistedName: String): String =
            type.methods.plus(type.declaredMethods).firstOrNull { it.name.endsWith("\$annotations") && it.getAnnotation(PersistedName::class.java)?.name == persistedName }
                ?.name?.removePrefix("get")?.removeSuffix("\$annotations")?.replaceFirstChar(Char::lowercase) ?: persistedName
    }
}

private class Parser(private val text: String) {
    private val tokens = Regex("""\s*(\(|\)|==|!=|<=|>=|<|>|=|&&|\|\||!|"[^"]*"|'[^']*'|[^\s()!=<>&|]+)""").findAll(text).map { it.groupValues[1] }.toList()
    private var pos = 0

    fun parse(): Predicate = or().also { require(pos == tokens.size) { "Invalid query: $text" } }

    private fun peek() = tokens.getOrNull(pos)
    private fun next() = tokens[pos++]

    private fun or(): Predicate {
        var left = and()
        while (peek()?.uppercase() in setOf("OR", "||")) {
            next()
            val l = left
            val r = and()
            left = Predicate { item, args -> l.matches(item, args) || r.matches(item, args) }
        }
        return left
    }

    private fun and(): Predicate {
        var left = unary()
        while (peek()?.uppercase() in setOf("AND", "&&")) {
            next()
            val l = left
            val r = unary()
            left = Predicate { item, args -> l.matches(item, args) && r.matches(item, args) }
        }
        return left
    }

    private fun unary(): Predicate {
        val token = next()
        return when {
            token.uppercase() in setOf("NOT", "!") -> unary().let { p -> Predicate { item, args -> !p.matches(item, args) } }
            token == "(" -> or().also { require(next() == ")") { "Invalid query: $text" } }
            token == "TRUEPREDICATE" -> Predicate { _, _ -> true }
            token == "FALSEPREDICATE" -> Predicate { _, _ -> false }
            else -> next().let { op -> if (peek()?.uppercase() == "ANY") anyOf(token, op) else comparison(token, op, next()) }
        }
    }

    /** `path op ANY { a, b }`: true when the comparison holds for one of the listed values. */
    private fun anyOf(path: String, op: String): Predicate {
        next()
        // Braces and commas are not separate tokens, so the list needs spaces: `{ 1, 2 }` parses,
        // but `{1,2}` is read as one token and fails this check, though Realm's parser accepts
        // both.
        require(next() == "{") { "Invalid query: $text" }
        val alternatives = ArrayList<Predicate>()
        while (peek() != "}") {
            next().removeSuffix(",").takeIf { it.isNotEmpty() }?.let { alternatives.add(comparison(path, op, it)) }
        }
        next()
        return Predicate { item, args -> alternatives.any { it.matches(item, args) } }
    }

    private fun comparison(path: String, op: String, operand: String): Predicate = Predicate { item, args ->
        holds(Predicate.property(item, path), op, value(operand, args))
    }

    /** A comparison through a to-many link holds when it holds for one of the linked values. */
    private fun holds(left: Any?, op: String, right: Any?): Boolean {
        if (left is LinkValues) return left.values.any { holds(it, op, right) }
        val order = compare(left, right)
        // Operators such as CONTAINS or BEGINSWITH, like unknown properties, pass parsing and
        // throw only when an object is matched, whereas Realm rejects them when the query is
        // built.
        return when (op) {
            "==", "=" -> order == 0
            "!=" -> order != 0
            "<" -> order != null && order < 0
            "<=" -> order != null && order <= 0
            ">" -> order != null && order > 0
            ">=" -> order != null && order >= 0
            else -> throw IllegalArgumentException("Invalid operator '$op' in query: $text")
        }
    }

    private fun value(operand: String, args: List<Any?>): Any? = when {
        operand.startsWith("$") -> args[operand.substring(1).toInt()]
        operand.startsWith("\"") || operand.startsWith("'") -> operand.substring(1, operand.length - 1)
        operand == "true" || operand == "false" -> operand.toBoolean()
        operand == "null" || operand == "NULL" -> null
        else -> operand.toLongOrNull() ?: operand.toDoubleOrNull() ?: operand
    }

    @Suppress("UNCHECKED_CAST")
    private fun compare(left: Any?, right: Any?): Int? = when {
        left == null || right == null -> if (left == right) 0 else null
        // Numbers are compared as doubles, so integers above 2^53 lose precision: 9007199254740993
        // == 9007199254740992 holds here, unlike in Realm.
        left is Number && right is Number -> left.toDouble().compareTo(right.toDouble())
        left is Comparable<*> && left.javaClass == right.javaClass -> (left as Comparable<Any>).compareTo(right)
        else -> if (left == right) 0 else null
    }
}

/** The values that a path through a to-many link reaches. */
internal class LinkValues(val values: List<Any?>)
