/*
 * Applies colors, themes and texts chosen at runtime to views, based on enum attributes declared
 * in layouts, and reapplies them whenever event settings, event strings or app strings change.
 * During inflation, applyDynamicStyles reads a view's DynamicStyle attributes and stores the
 * chosen enum value per attribute in a weak per-view map, together with any custom setter class
 * the layout names, and applies them at once. Each enum value selects a ProvidedViewTransformer
 * from the values table, which pairs a provider lambda that reads current state with a transformer
 * that writes it to the view. start() begins collecting three data flows; each emission replaces
 * one cached field and restyles attached views, while detached views catch up through an attach
 * listener.
 */
package com.syrefen.ui.dynamic

import com.clean.country.R

import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import androidx.collection.ArrayMap
import androidx.collection.SparseArrayCompat
import com.syrefen.Theme
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.EventStrings
import com.syrefen.api.content.entities.getAccentColor
import com.syrefen.api.content.entities.getTheme
import com.syrefen.app.AppStrings
import com.syrefen.app.AppStringsProvider
import com.syrefen.app.EventIdStore
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.events.EventStringsStore
import com.syrefen.ioScope
import inflation.ViewInflater
import logging.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import java.util.WeakHashMap
import kotlin.reflect.KClass

/**
 * Acts as the inflation callback; defaultStyles maps a view's exact runtime class to the default
 * style attribute used when reading its dynamic attributes, and appColor and appTheme back enum
 * values 3 and 4 wherever a table defines them.
 */
class DynamicValuesManager(
    appColor: Int,
    private val appTheme: Theme,
    private val appPreferencesRepo: EventIdStore,
    private val appStringsRepo: AppStringsProvider,
    private val eventLocalesRepo: EventLocalesStore,
    private val eventStringsRepo: EventStringsStore,
    private val eventSettingsRepo: EventSettingsStore,
    private val defaultStyles: Map<KClass<out View>, Int>
) : ViewInflater.Callback {

    /**
     * Fixed for the manager's lifetime, so values that resolve to the app color give the same
     * result on every reapply, unlike the event-based providers.
     */
    private val appColor = appColor

    /**
     * Scope in which start() launches its collectors; the update methods called from onEach run in
     * those collectors.
     */
    private val scope = ioScope()

    /**
     * Chosen enum value per dynamic attribute id for each styled view; weak keys let a view be
     * garbage collected without being removed here, and reapplyToAttachedViews walks this map.
     */
    private val attributesByView = WeakHashMap<View, SparseIntArray>()
    /**
     * Custom setters per view, keyed by attribute id; it holds only attributes whose setter class
     * loaded, and applyAttributes falls back to the table's own transformer for any attribute
     * without an entry.
     */
    private val transformersByView = WeakHashMap<View, SparseArrayCompat<DynamicValueTransformer<*>>>()
    /**
     * Outer key is the dynamic attribute's resource id and inner key is the layout enum value; a
     * value missing from the inner table applies nothing.
     */
    private val values: SparseArrayCompat<SparseArrayCompat<ProvidedViewTransformer<*>>>
    /**
     * Setter instances by class name, shared by every view that names the same class; a name that
     * failed to load is not stored, so it is tried again on each inflation.
     */
    private val settersByName = ArrayMap<String, DynamicValueTransformer<*>>(10)
    /**
     * Null until the matching flow in start() first emits; providers read these fields at apply
     * time, so views styled earlier get the new value on the next reapply.
     */
    private var appStrings: AppStrings? = null
    private var eventSettings: EventSettings? = null
    private var eventStrings: EventStrings? = null

    /**
     * Keeps detached views current: reapplyToAttachedViews skips them, so attaching a view applies
     * whatever state arrived while it was off-window.
     */
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            attributesByView[view]?.let { applyAttributes(view, it) }
        }

        // Nothing is removed on detach, so a reattached view is styled again from the same stored
        // attributes.
        override fun onViewDetachedFromWindow(view: View) {}
    }

    /**
     * Lambdas rather than values, so each apply reads the latest eventSettings; these calls
     * compile on the nullable field, so getAccentColor and getTheme take a nullable receiver and
     * are reached before start() has delivered settings.
     */
    private val eventColor = { eventSettings.getAccentColor() }
    private val eventThemeProvider = { eventSettings.getTheme() }
    private val appColorProvider = { appColor }
    private val appThemeProvider = { appTheme }

    init {
        // Puts each pair into the receiver; a later pair with a key already present replaces the
        // earlier one.
        fun SparseArrayCompat<ProvidedViewTransformer<*>>.populate(vararg pairs: Pair<Int, ProvidedViewTransformer<*>>) {
            pairs.forEach { put(it.first, it.second) }
        }

        // Builds one inner table; the capacity only presizes storage, and more pairs than that
        // still fit.
        fun transformersOf(
            capacity: Int,
            vararg pairs: Pair<Int, ProvidedViewTransformer<*>>
        ): SparseArrayCompat<ProvidedViewTransformer<*>> {
            val result = SparseArrayCompat<ProvidedViewTransformer<*>>(capacity)
            result.populate(*pairs)
            return result
        }

        // Inner keys are the attribute's enum values: 0 - none, 1 - event color, 2 - event theme,
        // 3 - app color, 4 - app theme
        values = SparseArrayCompat<SparseArrayCompat<ProvidedViewTransformer<*>>>().apply {
            // Color entries share one transformer kind and theme entries another, so value 1 and
            // value 3 differ only in which provider feeds transformerBackgroundColor(); the later
            // tables repeat this layout with the transformer for what each attribute styles.
            put(
                R.attr.dynamicBackground,
                transformersOf(
                    5,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            eventColor,
                            transformerBackgroundColor()
                    ),
                    2 to ProvidedViewTransformer(
                            eventThemeProvider,
                            transformerBackgroundTheme()
                    ),
                    3 to ProvidedViewTransformer(
                            appColorProvider,
                            transformerBackgroundColor()
                    ),
                    4 to ProvidedViewTransformer(
                            appThemeProvider,
                            transformerBackgroundTheme()
                    )
                )
            )
            put(
                R.attr.dynamicTextColor,
                transformersOf(
                    5,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            eventColor,
                            transformerTextColor
                    ),
                    2 to ProvidedViewTransformer(
                            eventThemeProvider,
                            transformerTextTheme
                    ),
                    3 to ProvidedViewTransformer(
                            appColorProvider,
                            transformerTextColor
                    ),
                    4 to ProvidedViewTransformer(
                            appThemeProvider,
                            transformerTextTheme
                    )
                )
            )
            put(
                R.attr.dynamicTextColorHint,
                transformersOf(
                    5,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            eventColor,
                            transformerTextHintColor
                    ),
                    2 to ProvidedViewTransformer(
                            eventThemeProvider,
                            transformerTextHintTheme
                    ),
                    3 to ProvidedViewTransformer(
                            appColorProvider,
                            transformerTextHintColor
                    ),
                    4 to ProvidedViewTransformer(
                            appThemeProvider,
                            transformerTextHintTheme
                    )
                )
            )
            put(
                R.attr.dynamicImageTint,
                transformersOf(
                    5,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            eventColor,
                            transformerImageTintColor()
                    ),
                    2 to ProvidedViewTransformer(
                            eventThemeProvider,
                            transformerImageTintTheme()
                    ),
                    3 to ProvidedViewTransformer(
                            appColorProvider,
                            transformerImageTintColor()
                    ),
                    4 to ProvidedViewTransformer(
                            appThemeProvider,
                            transformerImageTintTheme()
                    )
                )
            )
            put(
                R.attr.dynamicBackgroundTint,
                transformersOf(
                    5,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            eventColor,
                            transformerBackgroundTintColor()
                    ),
                    2 to ProvidedViewTransformer(
                            eventThemeProvider,
                            transformerBackgroundTintTheme()
                    ),
                    3 to ProvidedViewTransformer(
                            appColorProvider,
                            transformerBackgroundTintColor()
                    ),
                    4 to ProvidedViewTransformer(
                            appThemeProvider,
                            transformerBackgroundTintTheme()
                    )
                )
            )
            put(
                R.attr.dynamicCompoundDrawableTint,
                transformersOf(
                    5,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            eventColor,
                            transformerCompoundDrawableTintColor()
                    ),
                    2 to ProvidedViewTransformer(
                            eventThemeProvider,
                            transformerCompoundDrawableTintTheme()
                    ),
                    3 to ProvidedViewTransformer(
                            appColorProvider,
                            transformerCompoundDrawableTintColor()
                    ),
                    4 to ProvidedViewTransformer(
                            appThemeProvider,
                            transformerCompoundDrawableTintTheme()
                    )
                )
            )
            put(
                R.attr.dynamicProgressBarTint,
                transformersOf(
                    5,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            eventColor,
                            transformerProgressBarTintColor()
                    ),
                    2 to ProvidedViewTransformer(
                            eventThemeProvider,
                            transformerProgressBarTintTheme()
                    ),
                    3 to ProvidedViewTransformer(
                            appColorProvider,
                            transformerProgressBarTintColor()
                    ),
                    4 to ProvidedViewTransformer(
                            appThemeProvider,
                            transformerProgressBarTintTheme()
                    )
                )
            )
            put(
                R.attr.dynamicTabIndicatorColor,
                transformersOf(
                    5,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            eventColor,
                            transformerTabIndicatorColor
                    ),
                    2 to ProvidedViewTransformer(
                            eventThemeProvider,
                            transformerTabIndicatorTheme
                    ),
                    3 to ProvidedViewTransformer(
                            appColorProvider,
                            transformerTabIndicatorColor
                    ),
                    4 to ProvidedViewTransformer(
                            appThemeProvider,
                            transformerTabIndicatorTheme
                    )
                )
            )
            // Only keys 0 to 2 exist here and in the tab icon table, so a layout value of 3 or 4
            // for these attributes finds no transformer and leaves the view unchanged.
            put(
                R.attr.dynamicTabTextColor,
                transformersOf(
                    5,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            eventColor,
                            transformerTabTextColor
                    ),
                    2 to ProvidedViewTransformer(
                            eventThemeProvider,
                            transformerTabTextTheme
                    )
                )
            )
            put(
                R.attr.dynamicTabIconTint,
                transformersOf(
                    5,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            eventColor,
                            transformerTabIconTintColor
                    ),
                    2 to ProvidedViewTransformer(
                            eventThemeProvider,
                            transformerTabIconTintTheme
                    )
                )
            )
            put(
                R.attr.dynamicTint,
                transformersOf(
                    5,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            eventColor,
                            transformerTintableViewColor
                    ),
                    2 to ProvidedViewTransformer(
                            eventThemeProvider,
                            transformerTintableViewTheme
                    ),
                    3 to ProvidedViewTransformer(
                            appColorProvider,
                            transformerTintableViewColor
                    ),
                    4 to ProvidedViewTransformer(
                            appThemeProvider,
                            transformerTintableViewTheme
                    )
                )
            )
            // One text transformer instance serves every text entry; only the provider differs.
            val text = transformerText
            // Providers use safe calls, so each yields null until the related strings arrive; keys
            // 6 and 5 are put out of order, which is harmless because the table is read by key,
            // not by position.
            put(
                R.attr.dynamicText,
                transformersOf(
                    10,
                    0 to emptyValue,
                    1 to ProvidedViewTransformer(
                            { appStrings?.events?.searchHint },
                            text
                    ),
                    2 to ProvidedViewTransformer(
                            { appStrings?.events?.past },
                            text
                    ),
                    3 to ProvidedViewTransformer(
                            { appStrings?.events?.placeholder },
                            text
                    ),
                    4 to ProvidedViewTransformer(
                            { appStrings?.eventsSearch?.placeholder },
                            text
                    ),
                    6 to ProvidedViewTransformer(
                            { eventStrings?.profileDelete?.title },
                            text
                    ),
                    5 to ProvidedViewTransformer(
                            { eventStrings?.profileReport?.title },
                            text
                    )
                )
            )
        }
    }

    /**
     * Entry point from inflation; defStyleRes is always 0 here, so only the attribute set and the
     * default style attribute feed the lookup.
     */
    override fun applyDynamicStyles(view: View, set: AttributeSet?) {
        // Exact class match: a subclass of a mapped view type that is not itself in the map gets
        // null, and 0 is passed, meaning no default style attribute.
        val defStyleAttr = defaultStyles[view::class]

        applyStyleAttributes(view, set, defStyleAttr ?: 0, 0)
    }

    fun applyStyleAttributes(view: View, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // The typed array is read for every dynamic attribute below and recycled only after
        // applyAttributes has run.
        val a = view.context.obtainStyledAttributes(set, R.styleable.DynamicStyle, defStyleAttr, defStyleRes)
        val array = SparseIntArray()
        val transformers = SparseArrayCompat<DynamicValueTransformer<*>>()

        // 0 means unset and is never stored, nor is a negative value; for example,
        // dynamicBackground = 1 stores 1 under R.attr.dynamicBackground and then tries to load the
        // named setter.
        a.getInt(R.styleable.DynamicStyle_dynamicBackground, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicBackground

                array.put(attribute, it)
                // A setter name is read only for background, text color, image tint, background
                // tint and compound drawable tint; the remaining attributes always use the table's
                // transformer.
                loadSetter(a.getString(R.styleable.DynamicStyle_dynamicBackgroundSetter))?.let { setter -> transformers.put(attribute, setter) }
            }
        }
        a.getInt(R.styleable.DynamicStyle_dynamicTextColor, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicTextColor

                array.put(attribute, it)
                loadSetter(a.getString(R.styleable.DynamicStyle_dynamicTextColorSetter))?.let { setter -> transformers.put(attribute, setter) }
            }
        }
        a.getInt(R.styleable.DynamicStyle_dynamicTextColorHint, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicTextColorHint

                array.put(attribute, it)
            }
        }
        a.getInt(R.styleable.DynamicStyle_dynamicImageTint, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicImageTint

                array.put(attribute, it)
                loadSetter(a.getString(R.styleable.DynamicStyle_dynamicImageTintSetter))?.let { setter -> transformers.put(attribute, setter) }
            }
        }
        a.getInt(R.styleable.DynamicStyle_dynamicBackgroundTint, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicBackgroundTint

                array.put(attribute, it)
                loadSetter(a.getString(R.styleable.DynamicStyle_dynamicBackgroundTintSetter))?.let { setter -> transformers.put(attribute, setter) }
            }
        }
        a.getInt(R.styleable.DynamicStyle_dynamicCompoundDrawableTint, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicCompoundDrawableTint

                array.put(attribute, it)
                loadSetter(a.getString(R.styleable.DynamicStyle_dynamicCompoundDrawableTintSetter))?.let { setter -> transformers.put(attribute, setter) }
            }
        }
        a.getInt(R.styleable.DynamicStyle_dynamicProgressBarTint, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicProgressBarTint

                array.put(attribute, it)
            }
        }
        a.getInt(R.styleable.DynamicStyle_dynamicTabIndicatorColor, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicTabIndicatorColor

                array.put(attribute, it)
            }
        }
        a.getInt(R.styleable.DynamicStyle_dynamicTabTextColor, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicTabTextColor

                array.put(attribute, it)
            }
        }
        a.getInt(R.styleable.DynamicStyle_dynamicTabIconTint, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicTabIconTint

                array.put(attribute, it)
            }
        }
        a.getInt(R.styleable.DynamicStyle_dynamicTint, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicTint

                array.put(attribute, it)
            }
        }
        a.getInt(R.styleable.DynamicStyle_dynamicText, 0).let {
            if (it > 0) {
                val attribute = R.attr.dynamicText

                array.put(attribute, it)
            }
        }

        // A view with no dynamic attribute is neither stored nor given the attach listener.
        if (array.size() > 0) {
            attributesByView[view] = array
            view.addOnAttachStateChangeListener(attachStateListener)
        }
        // Stored separately so a view can have dynamic attributes without any custom setter.
        if (transformers.size() > 0) {
            transformersByView[view] = transformers
        }

        // Runs after transformersByView is filled because applyAttributes looks the setters up
        // there; it applies before the view is attached, and if start() has not delivered data
        // yet, the providers read null state.
        applyAttributes(view, array)

        // Recycled only after every value and setter name has been read, since the typed array
        // must not be used afterwards.
        a.recycle()
    }

    // Instantiates a custom setter class named in the layout and caches it by name
    private fun loadSetter(name: String?): DynamicValueTransformer<*>? {
        // No setter attribute in the layout means no custom setter.
        if (name == null) {
            return null
        }

        // Reuses the instance made for an earlier view, so one setter object serves all views
        // naming that class.
        val cached = settersByName[name]

        if (cached != null) {
            return cached
        }

        // Reflection needs an accessible no-argument constructor; a missing class, a failing
        // constructor or a class that is not a DynamicValueTransformer all end in the caught
        // failure, which is logged and yields null so the table's transformer is used.
        return runCatching {
            val setter = Class.forName(name)
                    .newInstance() as DynamicValueTransformer<*>

            settersByName.put(name, setter)

            setter
        }.onFailure { Logger.error("DynamicUi", "Unable to create a custom setter for name '$name'", it) }
                .getOrNull()
    }

    /**
     * Only attached views are restyled; detached views still in the map wait for the attach
     * listener.
     */
    private fun reapplyToAttachedViews() {
        attributesByView.entries.forEach {
            if (it.key.isAttachedToWindow) {
                applyAttributes(it.key, it.value)
            }
        }
    }

    /**
     * Each update replaces the whole cached object and restyles every attached view, including
     * views whose attributes do not use the changed data.
     */
    private fun updateAppStrings(strings: AppStrings) {
        appStrings = strings

        reapplyToAttachedViews()
    }

    /**
     * A view using value 1 or 2 of a color or theme attribute picks up the new event accent color
     * or theme on this reapply.
     */
    private fun updateEventSettings(settings: EventSettings) {
        eventSettings = settings

        reapplyToAttachedViews()
    }

    /**
     * Feeds the dynamicText entries 5 and 6; entries 1 to 4 read appStrings instead.
     */
    private fun updateEventStrings(strings: EventStrings) {
        eventStrings = strings

        reapplyToAttachedViews()
    }

    /**
     * For each stored attribute, finds its table, checks the stored value against the entries
     * dynamicAttrs gives for that attribute, and applies the matching transformer, through the
     * view's custom setter when one was loaded.
     */
    private fun applyAttributes(view: View, array: SparseIntArray) {
        val transformers = transformersByView[view]

        repeat(array.size()) {
            val attribute = array.keyAt(it)
            val attributeValue = array.valueAt(it)
            // An attribute missing from values is skipped.
            val themedValues = values.get(attribute)

            if (themedValues !== null) {
                // A stored value is applied only when it equals one of these entries; a value
                // allowed here but absent from the table gets null and applies nothing.
                val themeValues = dynamicAttrs.get(attribute)

                if (themeValues != null) {
                    val setter = transformers?.get(attribute)

                    // The cast does not check type arguments, so a custom setter must accept the
                    // type its provider returns.
                    val castSetter = setter as? DynamicValueTransformer<Any?>

                    // Example: dynamicTextColor stored as 3 matches entry 3, fetches the app color
                    // provider paired with transformerTextColor, and applies it to the view.
                    themeValues.forEach {
                        if (attributeValue == it) {
                            val value = themedValues.get(it) as ProvidedViewTransformer<Any?>?

                            if (value !== emptyValue) {
                                // Reference comparison. The empty value is skipped only when
                                // emptyValue returns the same instance that was stored at key
                                // 0.
                                if (castSetter !== null) {
                                    value?.apply(view, castSetter)
                                } else {
                                    value?.apply(view)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Launches three independent collectors in scope; calling it again starts another set that
     * runs alongside the first.
     */
    fun start() {
        // flatMapLatest cancels the settings stream for the previous event or locale when either
        // changes, so stale settings stop arriving; inside, it is the event id and lang is the
        // locale.
        appPreferencesRepo.observeCurrentEventId().flatMapLatest {
            eventLocalesRepo.observeDefaultLocale(it).flatMapLatest { lang ->
                eventSettingsRepo.observeSettings(it, lang)
            }
        }.catch {
            // catch handles only upstream errors: after logging, this flow completes, so event
            // settings stop updating, and an exception thrown by updateEventSettings further down
            // is not caught here.
            Logger.warn("DynamicValues", "Unable to get event settings", it)
        }.onEach {
            updateEventSettings(it)
        }.launchIn(scope)

        // Same chain as above but for strings, collected separately, so the event id and locale
        // flows are collected twice.
        appPreferencesRepo.observeCurrentEventId().flatMapLatest {
            eventLocalesRepo.observeDefaultLocale(it).flatMapLatest { lang ->
                eventStringsRepo.observeStrings(it, lang)
            }
        }.catch {
            Logger.warn("DynamicValues", "Unable to get event strings", it)
        }.onEach {
            updateEventStrings(it)
        }.launchIn(scope)

        // App strings do not depend on the event, so this stream is not restarted when the event
        // or locale changes.
        appStringsRepo.observeStrings().catch {
            Logger.warn("DynamicValues", "Unable to get app strings", it)
        }.onEach {
            updateAppStrings(it)
        }.launchIn(scope)
    }
}

/**
 * Single shared no-op instance stored at key 0 of every table; applyAttributes compares it by
 * reference, so every table must hold this same instance.
 */
internal val emptyValue = ProvidedViewTransformer<Unit>({}, { _, _ -> })
