/*
 * Parcelable description of one React screen: title, path, module name, bundle type, view mode and
 * optional free-form properties. Equality is based on path, module name, bundle type and two ids
 * read from properties, ignoring title, mode and every other property. writeToParcel and CREATOR
 * must keep the same field order. Properties are written as a presence flag, then a count, then
 * key/value pairs.
 */
package com.syrefen.react

import android.os.Parcel
import android.os.Parcelable

import com.syrefen.ViewMode

class ReactConfig(
  val title: String,
  val path: String,
  val moduleName: String,
  val bundleType: ReactBundleType,
  val mode: ViewMode,
  val properties: Map<String, Any?>?
) : Parcelable {

  /**
   * Reads socialNetworkId for "social_feed" and pollId for "polls", accepting a Number or a
   * numeric String, e.g. 42 or "42" gives 42L, "abc" gives null; any other module gives null.
   */
  val socialNetworkId: Long?
    get() = when (moduleName) {
      "social_feed" -> (properties?.get("socialNetworkId") as? Number)?.toLong() ?: (properties?.get("socialNetworkId") as? String)?.toLongOrNull()
      "polls" -> (properties?.get("pollId") as? Number)?.toLong() ?: (properties?.get("pollId") as? String)?.toLongOrNull()
      else -> null
    }
  /**
   * Same Number-or-String parsing, but only for "social_feed"; every other module yields null.
   */
  val socialFeedThemeId: Long?
    get() = if (moduleName == "social_feed") (properties?.get("socialFeedThemeId") as? Number)?.toLong() ?: (properties?.get("socialFeedThemeId") as? String)?.toLongOrNull() else null

  /**
   * Two configs that differ only in title, mode or unrelated properties compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ReactConfig

    if (path != other.path) return false
    if (moduleName != other.moduleName) return false
    if (bundleType != other.bundleType) return false
    if (socialNetworkId != other.socialNetworkId) return false
    if (socialFeedThemeId != other.socialFeedThemeId) return false

    return true
  }

  /**
   * Combines exactly the fields equals compares, so equal configs hash alike.
   */
  override fun hashCode(): Int {
    var result = path.hashCode()
    result = 31 * result + moduleName.hashCode()
    result = 31 * result + bundleType.hashCode()
    result = 31 * result + (socialNetworkId?.hashCode() ?: 0)
    result = 31 * result + (socialFeedThemeId?.hashCode() ?: 0)
    return result
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun toString(): String {
    return "ReactConfig(title=$title, path=$path, moduleName=$moduleName, bundleType=$bundleType, mode=$mode, properties=$properties)"
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeString(path)
    out.writeString(moduleName)
    out.writeString(bundleType.name)
    out.writeString(mode.name)

    // Flag 0 restores null; an empty map writes 1 then 0 and reads back as an empty map, not null.
    if (properties == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(properties.size)
      properties.forEach {
        out.writeString(it.key)
        out.writeValue(it.value)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<ReactConfig> {
    override fun createFromParcel(parcel: Parcel): ReactConfig {

      return ReactConfig(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ReactBundleType.valueOf(parcel.readString()!!),
        ViewMode.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associate { parcel.readString()!! to parcel.readValue(ReactConfig::class.java.classLoader) }
      )
    }

    override fun newArray(size: Int): Array<ReactConfig?> = arrayOfNulls(size)
  }
}
