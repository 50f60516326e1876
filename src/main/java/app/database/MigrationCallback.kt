package app.database

/**
 * Both properties have private setters, so outside code cannot assign them.
 */
class MigrationCallback {

    /**
     * The action runs once the database has been migrated to this version + 1.
     */
    var version: Int = 0
        private set

    /**
     * @property action Runs additional work on the migrated database.
     * @param driver The database to migrate.
     */
    lateinit var action: (driver: SqlDriver) -> Unit
        private set
}
