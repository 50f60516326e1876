/*
 * Six plain constants with no fields or behaviour.
 */
package com.syrefen.polls

enum class PollSource {
    SESSION, CATALOG, PUSH, MY_POLLS, MENU, FEED
}
