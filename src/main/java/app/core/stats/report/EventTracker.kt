/*
 * Records analytics events in a bounded in-memory queue and writes each one to the debug log, with
 * no network delivery. Every entry point ends in record. The positional functions pass through
 * recordValues, which keys the values by position as p1, p2 and so on. The nested object passes
 * through named, which keys each value by its parameter name. Both paths drop null and
 * empty-string values. record checks the enable switch, stamps the wall-clock time and appends
 * under a lock, evicting the oldest event once the cap is reached; events returns a snapshot copy.
 */
package app.core.stats.report

import android.os.Bundle
import android.util.Log

/**
 * The app's analytics facade. Every event (a name and its non-empty values) is written to the log
 * and kept in memory, the last [MAX_EVENTS] of them, for [events]; while disabled, nothing is
 * recorded. No analytics service is reached from here.
 *
 * The top-level functions take the shape the Java callers use: the event name and then the
 * values in order; calls of the Kotlin form with defaults end in (mask, marker), which carry no
 * data and are dropped. [Facing] has the named-argument form for Kotlin callers.
 */
object EventTracker {
    private const val TAG = "EventTracker"
    /**
     * The queue's cap: the 501st event pushes out the oldest one, so the count stays at 500.
     */
    const val MAX_EVENTS = 500

    /** Callers written against a companion or an instance reach the same members through these. */
    @JvmField
    val Companion: EventTracker = this

    @JvmField
    val instance: EventTracker = this

    /**
     * The params keep the insertion order built by recordValues or named, and toString prints the
     * name followed by that map.
     */
    class Event(val name: String, val params: Map<String, Any?>, val time: Long) {
        override fun toString(): String = "$name $params"
    }

    /**
     * Guarded by its own monitor in record and events, since ArrayDeque itself is not thread-safe.
     */
    private val recorded = ArrayDeque<Event>()

    /**
     * Volatile, so a switch made on one thread takes effect on the next record call on any thread;
     * events already kept stay in the queue.
     */
    @Volatile
    private var enabled = true

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun record(name: String?, params: Map<String, Any?>) {
        // While disabled, nothing is queued or logged. A null name is stored as an empty string.
        if (!enabled) return
        val event = Event(name ?: "", params, System.currentTimeMillis())
        synchronized(recorded) {
            // Eviction and append happen under the same lock, so concurrent calls can't push the
            // size past MAX_EVENTS.
            if (recorded.size >= MAX_EVENTS) recorded.removeFirst()
            recorded.addLast(event)
        }
        // Logging runs after the lock is released, so a slow log call doesn't hold up other
        // threads that record.
        Log.d(TAG, event.toString())
    }

    /** The recorded events, oldest first. */
    @JvmStatic
    fun events(): List<Event> = synchronized(recorded) { recorded.toList() }

    private fun recordValues(name: String?, values: Array<out Any?>) {
        var count = values.size
        // A trailing pair of an Int followed by null is cut off, so ("a", 5, null) keeps only "a".
        // A trailing null after a non-Int value is kept, then dropped below as an empty value.
        if (count >= 2 && values[count - 1] == null && values[count - 2] is Int) count -= 2
        val params = LinkedHashMap<String, Any?>()
        for (i in 0 until count) {
            val value = values[i]
            // Keys follow the original position, not the count of kept values, so ("a", "", "c")
            // gives p1=a and p3=c, with no p2.
            if (value != null && value != "") params["p${i + 1}"] = value
        }
        record(name, params)
    }

    private fun named(name: String?, vararg pairs: Pair<String, Any?>) {
        // Pairs with a null or empty value are filtered out, and the LinkedHashMap keeps the
        // remaining keys in parameter order.
        record(name, pairs.filter { it.second != null && it.second != "" }.toMap(LinkedHashMap()))
    }

    /** The tracker itself, for callers that ask for it first. */
    @JvmStatic
    fun getTracker(): EventTracker = this

    /** An event known by its numeric code, with its values in a bundle. */
    @JvmStatic
    fun logEvent(code: Int, params: Bundle?) {
        val map = LinkedHashMap<String, Any?>()
        // Bundle entries are copied with their raw values. A null bundle gives an event with no
        // params, named by the code's decimal text.
        params?.keySet()?.forEach { key -> map[key] = params.get(key) }
        record(code.toString(), map)
    }

    /**
     * This function and the positional ones after it differ only in name; each records through
     * recordValues in the same way.
     */
    @JvmStatic
    fun logEvent(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun trackEvent(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun trackPage(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun trackPages(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun trackClick(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun trackResult(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun track(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun onClickEvent(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun onPageView(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun onShowEvent(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun logScreen(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun logLogin(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun logResult(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun logDuration(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun isVip(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun log(name: String?, vararg values: Any?) = recordValues(name, values)

    @JvmStatic
    fun logShow(name: String?, vararg values: Any?) = recordValues(name, values)

    /** The same facade with named arguments. */
    object Facing {
        // Each function here keys its arguments by parameter name; defaults left unset are null,
        // so they drop out of the event.
        fun track(name: String?, state: Any? = null, wallpaperId: Any? = null, title: Any? = null) =
            named(name, "state" to state, "wallpaperId" to wallpaperId, "title" to title)

        fun trackView(name: String?, wallpaperId: Any? = null, title: Any? = null, from: Any? = null) =
            named(name, "wallpaperId" to wallpaperId, "title" to title, "from" to from)

        // Always records under the fixed name PageShow, with the page under the key "page".
        fun report(page: String?) = named("PageShow", "page" to page)

        fun trackEvent(
            name: String?,
            category: Any? = null,
            extra1: Any? = null,
            extra2: Any? = null,
            typeName: Any? = null,
            vipStatus: Any? = null,
            callSource: Any? = null,
        ) = named(
            name, "category" to category, "extra1" to extra1, "extra2" to extra2,
            "typeName" to typeName, "vipStatus" to vipStatus, "callSource" to callSource,
        )

        fun trackPageView(name: String?, from: Any? = null) = named(name, "from" to from)

        fun trackShowEvent(name: String?, category: Any? = null, extra1: Any? = null, extra2: Any? = null) =
            named(name, "category" to category, "extra1" to extra1, "extra2" to extra2)

        /** Java callers that ask for an instance first. */
        @JvmStatic
        fun instance(): Facing = this

        // JvmOverloads gives Java callers one overload for each trailing default, so
        // logEvent(name, scene) records only scene, and only when it is set.
        @JvmOverloads
        fun logEvent(
            name: String?,
            scene: Any? = null,
            status: Any? = null,
            memberState: Any? = null,
            stylePackId: Any? = null,
            stylePackName: Any? = null,
            label: Any? = null,
            page: Any? = null,
            styleSource: Any? = null,
            from: Any? = null,
            target: Any? = null,
        ) = named(
            name, "scene" to scene, "status" to status, "memberState" to memberState,
            "stylePackId" to stylePackId, "stylePackName" to stylePackName, "label" to label,
            "page" to page, "styleSource" to styleSource, "from" to from, "target" to target,
        )

        // Java can call this with the name alone, and then the event carries no params.
        @JvmOverloads
        fun log(name: String?, source: Any? = null) = named(name, "source" to source)

        fun logEventShort(name: String?, page: Any? = null) = named(name, "page" to page)

        fun logView(name: String?, page: Any? = null) = named(name, "page" to page)

        fun logShow(name: String?, page: Any? = null, label: Any? = null) =
            named(name, "page" to page, "label" to label)

        fun logClick(name: String?, source: Any? = null, page: Any? = null) =
            named(name, "source" to source, "page" to page)

        // These events have fixed names and carry no params.
        fun trackAppStart() = named("AppStart")

        fun trackAppResume() = named("AppResume")

        fun logEventOne() = named("logEventOne")

        fun logEventTwo() = named("logEventTwo")

        fun logEventThree() = named("logEventThree")

        // A null side is dropped, so a switch with only one side known still records the other.
        fun trackTabSwitch(from: Any?, to: Any?) = named("TabSwitch", "from" to from, "to" to to)

        fun trackTabSwitchDetail(from: Any?, to: Any?) =
            named("TabSwitchDetail", "from" to from, "to" to to)

        fun trackPageShow(name: String?, from: Any? = null) = named(name, "from" to from)

        fun trackShow(name: String?, page: Any? = null) = named(name, "page" to page)

        // The first argument is used as the event name.
        fun trackClick(
            action: String?,
            page: Any? = null,
            attr1: Any? = null,
            attr2: Any? = null,
            attr5: Any? = null,
            attr13: Any? = null,
        ) = named(
            action, "page" to page, "attr1" to attr1, "attr2" to attr2, "attr5" to attr5,
            "attr13" to attr13,
        )

        // As with the other functions here, only the arguments that are set and non-empty appear
        // in the recorded map.
        fun analyticsLog(
            name: String?,
            type: Any? = null,
            pageName: Any? = null,
            sourceId: Any? = null,
            sourceStyle: Any? = null,
        ) = named(
            name, "type" to type, "pageName" to pageName, "sourceId" to sourceId,
            "sourceStyle" to sourceStyle,
        )

        fun logPageShow(
            name: String?,
            from: Any? = null,
            sourceStyle: Any? = null,
            vipType: Any? = null,
            sourceId: Any? = null,
        ) = named(
            name, "from" to from, "sourceStyle" to sourceStyle, "vipType" to vipType,
            "sourceId" to sourceId,
        )
    }
}
