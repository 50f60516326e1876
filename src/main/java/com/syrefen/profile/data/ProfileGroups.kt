package com.syrefen.profile.data

@JvmInline
value class ProfileGroups(val groups: List<Long>) {
  fun matchesAnyGroup(otherGroups: List<Long>): Boolean {
    return when {
      otherGroups.isEmpty() -> true
      // Groupless profiles match only components with no groups or containing -1.
      groups.isEmpty() && -1L in otherGroups -> true
      groups.isEmpty() -> false
      else -> groups.any { it in otherGroups }
    }
  }
}
