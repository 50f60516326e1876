package app.database

/**
 * Both properties have private setters, so outside code cannot assign them.
 */
class MigrationCallback(version: Int, action: (driver: SqlDriver) -> Unit) {

    /**
     * The action runs once the database has been migrated to this version + 1.
     */
    var version: Int = version
        private set

    /**
     * @property action Runs additional work on the migrated database.
     * @param driver The database to migrate.
     */
    var action: (driver: SqlDriver) -> Unit = action
        private set
}
