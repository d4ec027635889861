/*
 * Joins strings with semicolons and splits such text back, dropping trailing empty pieces.
 */
@file:JvmName("DelimitedListKt")

package app.data

/**
 * 组合分割列表
 */
fun List<String>.join(): String = if (isEmpty()) "" else {
    buildString {
        this@join.forEach {
            append(it)
            // Every item gets a semicolon and the final one is cut afterwards, so ["a","b"] gives
            // "a;b".
            append(";")
        }
    }.let { it.substring(0, it.length - 1) }
}

/**
 * 分割组合列表
 */
fun String.split(): List<String> = listOf(*split(";")
    .dropLastWhile { it.isEmpty() }.toTypedArray())
