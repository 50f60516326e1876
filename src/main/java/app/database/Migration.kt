package app.database

/**
 * Migrates [driver] from [oldVersion] to [newVersion] using [callbacks] for additional
 * operations. Only the [callbacks] whose [MigrationCallback.version] lies in
 * [oldVersion] until [newVersion] are invoked, in ascending order of version.
 *
 * Provided [callbacks] may overlap with the migrations performed by [SqlDriver.Schema]
 * in which case this can be useful to run certain actions before or after the [SqlDriver.Schema]
 * has done its migration.
 */
fun SqlDriver.Schema.migrate(
    driver: SqlDriver,
    oldVersion: Int,
    newVersion: Int,
    vararg callbacks: MigrationCallback
) {
    var currentVersion = oldVersion
    // Example: old 1, new 5, callbacks 2 and 4. Migrate 1→3, run 2, migrate 3→5, run 4. Callbacks
    // outside oldVersion until newVersion never run.
    callbacks.filter { it.version in oldVersion until newVersion }
        .sortedWith(Comparator { a, b -> a.version.compareTo(b.version) })
        .forEach { callback ->
            migrate(driver, currentVersion, callback.version + 1)
            // The schema is already at callback.version + 1 here.
            callback.action(driver)
            currentVersion = callback.version + 1
        }
    // Needed when no callback ran or the last was below newVersion - 1.
    if (currentVersion < newVersion) {
        migrate(driver, currentVersion, newVersion)
    }
}
