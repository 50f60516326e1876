package app.config

import com.syrefen.AppType
import com.syrefen.Theme
import com.syrefen.api.content.entities.AppAdvertisement

/**
 * General application settings.
 */
object AppSettings {

    /**
     * The application theme.
     */
    val theme = Theme.LIGHT

    /**
     * The application type.
     */
    val appType = AppType.MULTI

    /**
     * The application advertisement.
     */
    val advertisement = AppAdvertisement(
        AppAdvertisement.Type.NONE
    )
}
