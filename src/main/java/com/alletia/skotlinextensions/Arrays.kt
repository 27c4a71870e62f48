package com.alletia.skotlinextensions

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.annotation.LayoutRes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Random

/**
 * Extension functions regarding Arrays in Kotlin.
 *
 * You require this import:
 * `import com.alletia.skotlinextensions.*`
 */

/**
 * Checks whether an array is empty or null.
 *
 * __Example:__
 * ```
 * if (array.isBlank()) {...}
 * ```
 *
 * @param T: The type of the elements in the array.
 *
 * @return `true` if the array is empty or null, `false` otherwise.
 *
 */
fun <T> Array<T>?.isBlank() : Boolean {
    return this == null || this.isEmpty()
}

/**
 * Checks whether a List is empty or null.
 *
 * __Example:__
 * ```
 * if (arrayList.isBlank()) {...}
 * ```
 *
 * @param T: The type of the elements in the array.
 *
 * @return `true` if the list is empty or null, `false` otherwise.
 *
 */
fun <T> List<T>?.isBlank() : Boolean {
    return this == null || this.isEmpty()
}

/**
 * Checks whether a List contains any null item.
 *
 * __Example:__
 * ```
 * if (arrayList.anyNull()) {...}
 * ```
 *
 * @param T: The type of the elements in the array.
 *
 * @return `true` if the list has at least one null item, `false` otherwise.
 *
 */
fun <T> List<T>.anyNull() : Boolean {
    // An empty list gives false.
    return any { it == null }
}

/**
 * Checks whether a List has all items as null.
 *
 * __Example:__
 * ```
 * if (arrayList.allNull()) {...}
 * ```
 *
 * @param T: The type of the elements in the array.
 *
 * @return `true` if all items in the list are null, `false` otherwise.
 *
 */
fun <T> List<T>.allNull() : Boolean {
    // An empty list gives true, because all() holds when there are no items.
    return all { it == null }
}

/**
 * Instantiates an object of a class.
 * It does not require the type in the `fromJson()` function, since instead reified type parameters
 * are used.
 *
 * __Example:__
 * ```
 * val jsonString: String = "..."
 * val gson = Gson()
 * val obj = gson.fromJson<MyClass>(jsonString)
 * ```
 *
 * @param json: The JSON from which the object will be created.
 *
 * @return The resulting object.
 *
 */
inline fun <reified T> Gson.fromJson(json : String) = fromJson<T>(json, object: TypeToken<T>() {}.type)

/**
 * Swaps two elements in an array.
 *
 * __Example:__
 * ```
 * val myArray = arrayOf(0, 1, 2, 3, 4)
 * val swapped = myArray.swap(1, 3)
 * // This is equal to swapped = arrayOf(0, 3, 2, 1, 4)
 * ```
 *
 * @param T: The type of the elements in the array.
 *
 * @param i: Position of the first element.
 * @param j: Position of the second element.
 *
 * @return The original array with the swapped elements.
 *
 * @exception IndexOutOfBoundsException: If `i` or `j` are greater or equal than the size of the
 * array.
 *
 */
fun <T> Array<T>.swap(i : Int, j : Int) : Array<T> {
    // Swaps in place and returns the same instance. A negative index also throws.
    val tmp : T = this[i]
    this[i] = this[j]
    this[j] = tmp
    return this
}

/**
 * Swaps two elements in a List.
 *
 * __Example:__
 * ```
 * val myArray = arrayListOf(0, 1, 2, 3, 4)
 * val swapped = myArray.swap(1, 3)
 * // This is equal to swapped = [0, 3, 2, 1, 4]
 * ```
 *
 * @param T: The type of the elements in the array.
 *
 * @param i: Position of the first element.
 * @param j: Position of the second element.
 *
 * @return The original list with the swapped elements.
 *
 * @exception IndexOutOfBoundsException: If `i` or `j` are greater or equal than the size of the
 * array.
 *
 */
fun <T> MutableList<T>.swap(i : Int, j : Int) : MutableList<T> {
    val tmp : T = this[i]
    this[i] = this[j]
    this[j] = tmp
    return this
}

/**
 * Gets a random element of the array using the specified random generator.
 *
 * __Example:__
 * ```
 * val array = arrayOf(1,2,3)
 * val elem = array.getRandom(Random(123))
 * // Use a specific random number generator with an explicit seed to always pick the same "random"
 * element from an array
 * ```
 *
 * @param T: The type of the elements in the array.
 *
 * @param generator: (Optional) The random generator to modify the behaviour of `getRandom()`.
 *
 * @return A random element from the array.
 *
 * @exception IllegalArgumentException: If the array is empty.
 *
 */
fun <T> Array<T>.getRandom(generator : Random = Random()) : T {
    // Random.nextInt(0) throws IllegalArgumentException, so an empty array fails here.
    return this[generator.nextInt(size)]
}

/**
 * Shuffles the elements of the array using the specified random generator.
 *
 * __Example:__
 * ```
 * val array = arrayOf(1,2,3)
 * val shuffledArray = array.shuffle(Random(123))
 * // Use a specific random number generator with an explicit seed to always get the same "random" shuffle
 * ```
 *
 * @param T: The type of the elements in the array.
 *
 * @param generator: (Optional) The random generator to modify the behaviour of `shuffle()`.
 *
 * @return The shuffled array.
 *
 * @see swap
 * @see getRandom
 *
 */
fun <T> Array<T>.shuffle(generator : Random = Random()) : Array<T> {
    run {
        var index : Int = size
        // Fisher-Yates from the end. The post-decrement passes the current index to nextInt, so
        // the partner is drawn from 0..index-1, which includes the slot itself. Arrays of size 0
        // or 1 are returned unchanged, and the receiver is shuffled in place.
        while (2 <= index) {
            swap(index-1, generator.nextInt(index--))
        }
    }
    return this
}

/**
 * Gets a random element of the list using the specified random generator.
 *
 * __Example:__
 * ```
 * val list = arrayListOf(1,2,3)
 * val elem = list.getRandom(Random(123))
 * // Use a specific random number generator with an explicit seed to always pick the same "random"
 * element from a list
 * ```
 *
 * @param T: The type of the elements in the list.
 *
 * @param generator: (Optional) The random generator to modify the behaviour of `getRandom()`.
 *
 * @return A random element from the list.
 *
 * @exception IllegalArgumentException: If the list is empty.
 *
 */
fun <T> List<T>.getRandom(generator : Random = Random()) : T {
    // Random.nextInt(0) throws IllegalArgumentException, so an empty list fails here.
    return this[generator.nextInt(size)]
}

/**
 * Shuffles the elements of the list using the specified random generator.
 *
 * __Example:__
 * ```
 * val list = arrayListOf(1,2,3)
 * val shuffledList = list.shuffle(Random(123))
 * // Use a specific random number generator with an explicit seed to always get the same "random" shuffle
 * ```
 *
 * @param T: The type of the elements in the list.
 *
 * @param generator: (Optional) The random generator to modify the behaviour of `shuffle()`.
 *
 * @return The shuffled list.
 *
 * @see swap
 * @see getRandom
 *
 */
fun <T> MutableList<T>.shuffle(generator : Random = Random()) : MutableList<T> {
    run {
        var index : Int = size
        // Same in-place Fisher-Yates as the array version. The list must support set().
        while (2 <= index) {
            swap(index-1, generator.nextInt(index--))
        }
    }
    return this
}

fun <T> MutableList<T>.replaceWith(otherList: Collection<T>?) {
    // Clears first, so a null otherList leaves the receiver empty.
    clear()
    otherList?.let {
        addAll(it)
    }
}

fun <T> MutableCollection<in T>.safeAddAll(elements: Array<out T>?): Boolean {
    // Null or empty input leaves the collection untouched and returns false. Otherwise the result
    // is addAll's own, which is false when nothing changed.
    if (elements?.isNotEmpty() == true) {
        return addAll(elements.asList())
    }
    return false
}

fun <T> MutableCollection<in T>.safeAddAll(elements: List<T>?): Boolean {
    if (elements?.isNotEmpty() == true) {
        return addAll(elements)
    }
    return false
}

/**
 * Builds an intermediate list just to take its size.
 */
fun <T> Iterable<T>.count(predicate: (T) -> Boolean) = filter(predicate).size

/**
 * A null or empty list gives an empty string. The separator goes only between items, so three
 * items get two separators and none trails.
 */
fun <T> List<T>?.buildCommaSeparatedString(separator: String = ", "): String {
    var commaSeparatedString = ""

    this?.let {
        for (i in it.indices) {
            commaSeparatedString += it[i].toString().capitalizeFirst()
            if (i != it.size - 1) {
                commaSeparatedString += separator
            }
        }
    }

    return commaSeparatedString
}

fun <T> List<T>.getSpinnerAdapter(context: Context, @LayoutRes layout: Int = android.R.layout.simple_spinner_dropdown_item) =
    ArrayAdapter<T>(context, layout, this)

fun <T> List<T>.createSpinnerAdapter(
    context: Context,
    spinner: Spinner,
    @LayoutRes layout: Int = android.R.layout.simple_spinner_dropdown_item,
    onItemSelected: (selected: T?) -> Unit
) {
    // Both the adapter and the listener below read from this same list.
    spinner.adapter = this.getSpinnerAdapter(context, layout)
    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // position indexes the receiver list, so it must still hold the adapter's items in the
            // same order.
            onItemSelected.invoke(this@createSpinnerAdapter[position])
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // null tells the caller that nothing is selected.
            onItemSelected.invoke(null)
        }
    }
}

fun <T> MutableList<T>.addIf(item: T, condition: (item: T) -> Boolean) {
    if (condition(item)) {
        add(item)
    }
}

/**
 * Items are checked and appended in their original order.
 */
fun <T> MutableList<T>.addFiltered(items: List<T>, condition: (item: T) -> Boolean) {
    for (item in items) {
        addIf(item, condition)
    }
}

fun <T> MutableList<T>.addIfMissing(item: T) {
    // Uses equals and scans the whole list, so each call is linear in size.
    if (!contains(item)) {
        add(item)
    }
}

fun <T> MutableList<T>.addIfMissing(items: List<T>) {
    // Each check sees items added earlier in this loop, so duplicates inside items are added only
    // once.
    for (item in items) {
        addIfMissing(item)
    }
}

/**
 * Checks whether an array contains any null item.
 *
 * __Example:__
 * ```
 * if (arrayList.anyNull()) {...}
 * ```
 *
 * @param T: The type of the elements in the array.
 *
 * @return `true` if the array has at least one null item, `false` otherwise.
 *
 */
fun <T> Array<T>.anyNull(): Boolean {
    // An empty array gives false.
    return any { it == null }
}

/**
 * Checks whether an array has all items as null.
 *
 * __Example:__
 * ```
 * if (arrayList.allNull()) {...}
 * ```
 *
 * @param T: The type of the elements in the array.
 *
 * @return `true` if all items in the array are null, `false` otherwise.
 *
 */
fun <T> Array<T>.allNull(): Boolean {
    // An empty array gives true, because all() holds when there are no items.
    return all { it == null }
}
