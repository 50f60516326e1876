/*
 * Group matching between a profile's group ids and a component's group ids, with extension and
 * top-level forms that wrap the list in ProfileGroups.
 */
package com.syrefen.profile.data

@JvmInline
value class ProfileGroups(val groups: List<Long>) : List<Long> by groups {
  fun matchesAnyGroup(otherGroups: List<Long>): Boolean {
    // An empty otherGroups always matches; a profile with no groups matches only when otherGroups
    // holds -1; otherwise one shared id is enough, e.g. [2, 7] against [7, 9] matches.
    return when {
      otherGroups.isEmpty() -> true
      groups.isEmpty() && -1L in otherGroups -> true
      groups.isEmpty() -> false
      else -> groups.any { it in otherGroups }
    }
  }
}

/** The profile's group ids as ProfileGroups, which is itself a list of the ids. */
fun List<Long>.asLongList(): ProfileGroups = ProfileGroups(this)

@JvmName("matchesAnyGroupOf")
fun List<Long>.matchesAnyGroup(otherGroups: List<Long>): Boolean = ProfileGroups(this).matchesAnyGroup(otherGroups)

fun matchesAnyGroup(groups: List<Long>, otherGroups: List<Long>): Boolean = ProfileGroups(groups).matchesAnyGroup(otherGroups)
