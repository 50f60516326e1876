package com.syrefen.api.content.entities

/**
 * Компонент опросов.
 */
class PollsComponent : EventComponent()
