/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.syrefen.db;

public final class DatabaseConstants {
}
