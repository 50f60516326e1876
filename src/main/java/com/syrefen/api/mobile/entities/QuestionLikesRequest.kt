/*
 * Body whose single field Gson writes under the key questionIds.
 */
package com.syrefen.api.mobile.entities

class QuestionLikesRequest(private val questionIds: List<Long>)
