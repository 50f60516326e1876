/*
 * MarkerApi declares no members, so implementers take on only its type.
 */
package com.syrefen.api

interface MarkerApi
