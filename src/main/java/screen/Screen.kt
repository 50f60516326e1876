package screen

/** Roles a screen's view can take. */
interface Screen {

    /** A view that shows its screen's title. */
    interface TitleHost {
        fun setTitle(title: String?)
    }
}
