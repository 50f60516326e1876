/*
 * Defines the navigation key for the event search screen: createView builds an EventsSearchView,
 * colors its background from AppConfig resolved through Koin, and gives it a presenter that
 * combines a search model with a router to event details. The key holds no fields, so parceling
 * writes one int marker that is read back and discarded, and every restored key is a new instance.
 */
package com.syrefen.multievent.ui.search

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.app.AppConfig
import com.syrefen.flow.ViewKey
import com.syrefen.multievent.ui.details.EventKey
import com.syrefen.multievent.ui.list.EventItem

class EventsSearchKey() : flow.ClassKey(), ViewKey, Parcelable, KoinComponent {
  
  override val isFadingIn get() = true
  
  override fun createView(context: Context) = EventsSearchView(context).apply {
    // Resolves the config from the view's own Koin scope, falling back to the root scope.
    val component: KoinComponent = this
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    val koinScope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    setBackgroundColor(koinScope.get<AppConfig>(AppConfig::class, null, null).appColor)
    // The presenter must be assigned here, before the view is shown, because the view's listeners
    // and onViewAppeared use the lateinit presenter.
    presenter = EventsSearchPresenter(EventsSearchModel(context), EventClickNavigator(context))
  }
  
  override fun describeContents() = 0
  
  override fun toString() = "EventsSearch"
  
  override fun writeToParcel(out: Parcel, flags: Int) {
    // A single marker int that createFromParcel reads back, so what is written and what is read
    // stay matched even though the key carries no data.
    out.writeInt(1)
  }
  
  /**
   * Opens details for a picked result by setting an EventKey built from the item's id, dominant
   * color and theme on the Flow found from the context.
   */
  private class EventClickNavigator(
    private val context: Context
  ) : SearchRouter {
    
    override fun onEventSelected(event: EventItem) {
      flow.Flow.get(context).set(EventKey(event.id, event.dominantColor, event.theme))
    }
  }
  
  companion object {
    
    @JvmField val CREATOR: Parcelable.Creator<EventsSearchKey> = object : Parcelable.Creator<EventsSearchKey> {
      
      override fun createFromParcel(`in`: Parcel): EventsSearchKey {
        // Consumes the marker written by writeToParcel so the parcel's read position matches what
        // was written.
        `in`.readInt()
        return EventsSearchKey()
      }
      
      override fun newArray(size: Int): Array<EventsSearchKey?> {
        return arrayOfNulls(size)
      }
    }
  }
}
