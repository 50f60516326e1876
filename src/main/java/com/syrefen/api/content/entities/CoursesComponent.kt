package com.syrefen.api.content.entities

/**
 * Courses component.
 */
class CoursesComponent : EventComponent()
