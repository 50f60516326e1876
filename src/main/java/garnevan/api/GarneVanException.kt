/*
 * An exception for client-side failures, built from either a message or a cause.
 */
package garnevan.api

public class GarneVanException: Exception {

    public constructor(message: String) : super(message)
    public constructor(cause: Throwable) : super(cause)
}
