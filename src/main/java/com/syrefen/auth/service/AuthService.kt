package com.syrefen.auth.service

/**
 * Builds the navigator that decides where sign-in starts, for the behaviour a caller gives.
 */
interface AuthService {

    fun create(behaviour: AuthNavigator.AuthBehaviour): AuthNavigator
}
